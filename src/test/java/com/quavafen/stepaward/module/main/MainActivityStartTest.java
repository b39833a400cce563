package com.quavafen.stepaward.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obraren.charge_obraren.application.ChargeApplication;
import com.obraren.charge_obraren.devtools.Host;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.quavafen.stepaward.module.main.view.MainTabView;
import com.quavafen.stepaward.module.steppage.StepFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Test
    public void launcherOpensMainScreenWithTabsAndFirstTabShowing() {
        Application app = RuntimeEnvironment.getApplication();
        Host.setUp();
        assertTrue(app instanceof ChargeApplication);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        Activity launcher = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        assertTrue(launcher.isFinishing());

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        MainTabView bar = main.findViewById(R.id.main_tablayout);
        assertEquals(2, bar.getChildCount());
        assertEquals(main.getString(R.string.main_tab_step), ((TextView) bar.getChildAt(0)).getText().toString());
        assertEquals(main.getString(R.string.main_tab_fuli), ((TextView) bar.getChildAt(1)).getText().toString());
        assertEquals(0, bar.getSelectedTab());

        ViewPager pager = main.findViewById(R.id.main_fragment_container);
        assertEquals(0, pager.getCurrentItem());
        Fragment first = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) {
                first = f;
            }
        }
        assertTrue(first instanceof StepFragment);
        assertTrue(first.isResumed());
        assertTrue(first.getView().isShown());
    }
}
