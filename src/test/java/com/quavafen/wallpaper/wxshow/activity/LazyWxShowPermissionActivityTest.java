/*
 * Walks the permission page through its three checkboxes and checks the result it returns. Each
 * box sends the user to a system settings page. When the page comes back to the front, it checks
 * the permission again and ticks the box. Back press answers RESULT_CANCELED with nothing ticked
 * and RESULT_OK once all three are ticked.
 */
package com.quavafen.wallpaper.wxshow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.quavafen.wallpaper.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class LazyWxShowPermissionActivityTest {

    /**
     * Returns a fresh controller already taken through create, start and resume.
     */
    private static ActivityController<LazyWxShowPermissionActivity> open() {
        return Robolectric.buildActivity(LazyWxShowPermissionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LazyWxShowPermissionActivity.class)).setup();
    }

    /** the user comes back from a settings page and says on the dialog that it is done */
    private static void backFromSettings(ActivityController<LazyWxShowPermissionActivity> page) {
        // The full pause-to-resume cycle is what makes the page check again; the dialog shown on
        // return is then confirmed.
        page.pause().stop().restart().start().resume();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void answersOkOnlyWhenEveryPermissionIsTicked() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<LazyWxShowPermissionActivity> page = open();
        page.get().onBackPressed();
        // Back with nothing ticked cancels.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page.get()).getResultCode());

        page = open();
        LazyWxShowPermissionActivity activity = page.get();
        activity.findViewById(R.id.cb_float_window).performClick();
        // The overlay box opens the system overlay-permission settings.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        // a guide over the settings page tells what to switch on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The guide starts after a delay, and 1.5 s of looper time is enough for it to be the next
        // started activity.
        assertEquals(PermissionGuideDialog.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Overlay permission is granted before the page returns, and no dialog is confirmed for
        // this box, unlike the two later ones.
        ShadowSettings.setCanDrawOverlays(true);
        page.pause().stop().restart().start().resume();
        assertTrue(activity.findViewById(R.id.cb_float_window).isSelected());

        activity.findViewById(R.id.cb_lockscreen).performClick();
        // The lock-screen box opens the app's details settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        backFromSettings(page);
        assertTrue(activity.findViewById(R.id.cb_lockscreen).isSelected());

        // The background box's settings intent is not checked, only that confirming on return
        // ticks the box.
        activity.findViewById(R.id.cb_background).performClick();
        backFromSettings(page);
        assertTrue(activity.findViewById(R.id.cb_background).isSelected());

        activity.onBackPressed();
        // With all three ticked, back press gives RESULT_OK and finishes the page.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
