/*
 * Opens the first-time reward dialog through the support service with the values 30 and 60_000L
 * and an ad path, then builds the started activity from the recorded intent. It waits for the
 * banner area to collapse after the ad load fails, then checks that the close button finishes the
 * activity.
 */
package com.xm.ark.support.functions.jddFirstDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class JddFirstDialogTest {

    /**
     * Runs at most 100 rounds of idle plus a 30 ms sleep, about 3 s. It does not fail on timeout,
     * so the next assertion reports it.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    /** 首次金豆弹窗：banner 广告加载失败后收起广告区，点关闭退出 */
    @Test
    public void jddDialogHidesFailedBannerAndCloses() throws Exception {
        Host.setUp();
        Application app = RuntimeEnvironment.getApplication();
        ModuleService.getService(ISupportService.class).openJddDialog(app, 30, 60_000L, new SceneAdPath("a", "b"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(JddFirstDialog.class.getName(), started.getComponent().getClassName());
        JddFirstDialog dialog = Robolectric.buildActivity(JddFirstDialog.class, started).setup().get();
        // The view is looked up once and the lambda rereads its visibility each round, so the
        // failure handling must hide this same view.
        View adLayout = dialog.findViewById(R.id.sceneAdSdk_ad_linner_layout);
        waitFor(() -> adLayout.getVisibility() == View.GONE);
        assertEquals(View.GONE, adLayout.getVisibility());

        dialog.findViewById(R.id.sceneAdSdk_close).performClick();
        // isFinishing becomes true as soon as finish is called, so the close click must finish the
        // activity synchronously.
        assertTrue(dialog.isFinishing());
    }
}
