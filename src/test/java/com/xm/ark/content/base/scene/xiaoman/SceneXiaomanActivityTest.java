/*
 * Follows the scene entrance from XiaomanEntranceHelper.launchEntrance to SceneXiaomanActivity.
 * The helper must start that activity from the given page. Once built from the captured intent,
 * the activity must end on its error view, with loading hidden, when the scene configuration for
 * id "42" can't be loaded.
 */
package com.xm.ark.content.base.scene.xiaoman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obraren.charge_obraren.devtools.Host;
import com.xm.ark.content.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import unnamed.XiaomanEntranceHelper;

@RunWith(RobolectricTestRunner.class)
public class SceneXiaomanActivityTest {

    /**
     * Idles the main looper and sleeps 30 ms per round, up to 150 rounds, stopping once the
     * condition holds; a timeout is silent and left to the assertions.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    /** 小满场景入口：打开场景页，按场景 id 取配置，失败时显示错误页 */
    @Test
    public void entranceOpensScenePageThatShowsErrorWhenConfigFails() throws Exception {
        Host.setUp();
        // A plain Activity serves as the caller so that the start request can be read back from
        // its shadow.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        XiaomanEntranceHelper.launchEntrance(page, "42");

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(SceneXiaomanActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the start and launches nothing, so the activity is built by
        // hand from the recorded intent, which keeps whatever extras the helper set.
        SceneXiaomanActivity activity = Robolectric.buildActivity(SceneXiaomanActivity.class, started).setup().get();
        View error = activity.findViewById(R.id.content_sdk_scene_xiaoman_layout_error);
        View loading = activity.findViewById(R.id.content_sdk_scene_xiaoman_layout_loading);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
    }
}
