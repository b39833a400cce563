/*
 * Drives the idiom answer page under Robolectric. The support service launches it, the recorded
 * start intent is built into a real activity, and the test checks how the page reacts when its
 * requests fail. A waitFor helper pumps the main looper until a condition holds or roughly three
 * seconds pass.
 */
package com.xm.ark.support.functions.idiom_answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.obraren.charge_obraren.devtools.Host;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class IdiomAnswerActivityTest {

    /**
     * Runs at most 100 rounds of idle plus a 30 ms sleep and does not fail on timeout, so each
     * call is followed by an assertion of the same condition.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    /** 成语答题页：首页数据请求失败时提示；开箱列表请求失败后收起加载框；规则弹窗；返回键退出 */
    @Test
    public void idiomPageHandlesFailedRequests() throws Exception {
        Host.setUp();
        Application app = RuntimeEnvironment.getApplication();
        // In Robolectric the launch only records the start intent and creates no activity, so the
        // intent is read back and built by hand next.
        ModuleService.getService(ISupportService.class).launchIdiomAnswer(app, null);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(IdiomAnswerActivity.class.getName(), started.getComponent().getClassName());
        IdiomAnswerActivity activity = Robolectric.buildActivity(IdiomAnswerActivity.class, started).setup().get();
        // The failure toast for the first load arrives asynchronously. Asserting exactly one toast
        // afterwards also catches a duplicate.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(1, ShadowToast.shownToastCount());

        activity.findViewById(R.id.open_extra_reward).performClick();
        // The latest dialog is read right after the click, so the loading dialog must be shown
        // synchronously inside the click handler.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> !loading.isShowing());
        assertFalse(loading.isShowing());

        activity.findViewById(R.id.rule_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
