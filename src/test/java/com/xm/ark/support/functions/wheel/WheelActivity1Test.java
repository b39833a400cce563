/*
 * Opens the wheel page through the support service with an ad path and checks the loading dialog
 * cycle twice. The dialog shows during the initial data request and hides when that request fails.
 * Clicking start with no data loaded shows the same dialog again for a new request, which also
 * hides on failure.
 */
package com.xm.ark.support.functions.wheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.obraren.charge_obraren.devtools.Host;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WheelActivity1Test {

    /**
     * Runs at most 100 rounds of idle plus a 30 ms sleep, about 3 s, and never fails on timeout;
     * the assertion after each call does that.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    /** 转盘页：请求转盘数据时显示加载框，请求失败后收起；没有数据时点开始会重新请求 */
    @Test
    public void wheelRequestsDataAndRetriesOnStartAfterFailure() throws Exception {
        Host.setUp();
        Application app = RuntimeEnvironment.getApplication();
        ModuleService.getService(ISupportService.class).openWheel("", new SceneAdPath("a", "b"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WheelActivity1.class.getName(), started.getComponent().getClassName());
        WheelActivity1 activity = Robolectric.buildActivity(WheelActivity1.class, started).setup().get();
        // The dialog is read right after setup, so the loading dialog must already be shown by the
        // end of create, start and resume.
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(loading);
        waitFor(() -> !loading.isShowing());
        assertFalse(loading.isShowing());

        activity.findViewById(R.id.wheel_start_btn).performClick();
        // The retry reuses the same AlertDialog instance and must show it synchronously within the
        // click handler.
        assertTrue(loading.isShowing());
        waitFor(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
    }
}
