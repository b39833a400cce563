/*
 * Drives ContentActivity's error path. With Host.setUp in place, the content configuration request
 * fails, so the activity must swap its loading view for its error view. Pressing refresh must show
 * loading again and end back on the error view. waitFor is needed because each failure arrives
 * asynchronously through the main looper.
 */
package com.xm.ark.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obraren.charge_obraren.devtools.Host;
import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    /**
     * Runs queued main-looper tasks and sleeps 30 ms per round, for at most 150 rounds (about 4.5
     * s plus task time), and stops as soon as the condition holds; it returns quietly on timeout,
     * so the assertions after it are what report a failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    /** 内容页：取内容配置失败时显示错误页，点刷新重新加载 */
    @Test
    public void failedConfigShowsErrorAndRefreshReloads() throws Exception {
        Host.setUp();
        // The extra is put under the key produced by StringDecoder, and "1090" is the value the
        // activity reads under that key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra(StringDecoder.decode(""), "1090");
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        View loading = activity.findViewById(com.xm.ark.content.R.id.content_sdk_content_layout_loading);
        View error = activity.findViewById(com.xm.ark.content.R.id.content_sdk_content_layout_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());

        // The click switches the views synchronously: loading is visible and error gone straight
        // after performClick, before the looper runs. The second waitFor then waits for the reload
        // to fail again.
        error.findViewById(R.id.error_refresh_btn).performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
    }
}
