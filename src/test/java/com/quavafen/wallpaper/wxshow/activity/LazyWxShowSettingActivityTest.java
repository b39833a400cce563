/*
 * Checks that the effect switch on the settings page is saved. Each call to effectSwitch builds a
 * new activity, so a value seen there must come from storage and not from the previous view.
 */
package com.quavafen.wallpaper.wxshow.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SwitchCompat;

import com.quavafen.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LazyWxShowSettingActivityTest {

    private static SwitchCompat effectSwitch() {
        return Robolectric.buildActivity(LazyWxShowSettingActivity.class).setup().get()
                .findViewById(R.id.switch_effect);
    }

    @Test
    public void effectSwitchIsKeptForTheNextVisit() {
        SwitchCompat effect = effectSwitch();
        // Setting false and then true makes sure a change to true is saved, whatever the starting
        // value was.
        effect.setChecked(false);
        effect.setChecked(true);
        effect = effectSwitch();
        assertTrue(effect.isChecked());
        effect.setChecked(false);
        // Turning the switch off is saved as well.
        assertFalse(effectSwitch().isChecked());
    }
}
