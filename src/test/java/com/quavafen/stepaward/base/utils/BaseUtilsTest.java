package com.quavafen.stepaward.base.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.DisplayMetrics;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class BaseUtilsTest {

    @Test
    public void aFinishedCountdownDoesNotFinishAgainOnPauseAndResume() throws Exception {
        AtomicInteger finished = new AtomicInteger();
        CountdownTimer timer = CountdownTimer.builder().setDurationTicks(2).setTimeUnit(TimeUnit.MILLISECONDS)
                .setOnFinish(finished::incrementAndGet).build();
        timer.start();
        for (int i = 0; i < 100 && finished.get() == 0; i++) {
            idle();
        }
        assertEquals(1, finished.get());

        timer.pause(); // as the screen's lifecycle does
        timer.resume();
        for (int i = 0; i < 10; i++) {
            idle();
        }
        assertEquals(1, finished.get());
    }

    @Test
    public void writingAConfigKeyKeepsAnEntryWhoseValueContainsIt() {
        // the key-value separator is a hidden string, so a line is the key and the value run together
        FileUtils.putConfigValue("goal", "base_utils.cfg", "10000step");
        FileUtils.putConfigValue("step", "base_utils.cfg", "7");
        assertEquals("goal10000step\nstep7\n", FileUtils.readFileToString(StoragePaths.BASE_DIR + "base_utils.cfg"));
    }

    @Test
    public void sizesScaleByTheScreensRatioToTheBaseSize() {
        try {
            ScreenUtils2.initDisplayMetrics(RuntimeEnvironment.getApplication());
        } catch (NullPointerException e) {
            // the window service's name is a hidden string: the real size is read after the ratios are set
        }
        DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        // portrait: the base size is 480 x 800
        assertEquals(dm.widthPixels, ScreenUtils2.scaleWidth(480));
        assertEquals(dm.heightPixels, ScreenUtils2.scaleHeight(800), 1); // the float ratio may truncate a pixel
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }
}
