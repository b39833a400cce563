/*
 * Tests the withdraw page's login gate and its coin threshold. openWithdraw launches the page
 * through the support service, builds it from the recorded intent and waits for the initial
 * loading dialog to close after its request fails. Login state is the token held by
 * AppContextHolder. The @After method overwrites any token a test set, so it does not carry into
 * the next test.
 */
package com.xm.ark.support.functions.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.obraren.charge_obraren.devtools.Host;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    /**
     * Runs at most 100 rounds of idle plus a 30 ms sleep, about 3 s, and does not fail on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    private static ActivityController<WithdrawActivity> openWithdraw() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ModuleService.getService(ISupportService.class).launchWithdrawActivity(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), started.getComponent().getClassName());
        // setup drives create, start and resume. The latest dialog is fetched right after, so it
        // is the one shown for the initial data request.
        ActivityController<WithdrawActivity> controller = Robolectric.buildActivity(WithdrawActivity.class, started).setup();
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        waitFor(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
        return controller;
    }

    @After
    public void logout() {
        AppContextHolder.setToken("");
    }

    /** 提现页：未登录点提现先去登录，登录后回到页面即发起提现，提现请求失败后收起加载框 */
    @Test
    public void withdrawAfterLoginWhenNotLoggedIn() throws Exception {
        Host.setUp();
        ActivityController<WithdrawActivity> controller = openWithdraw();
        WithdrawActivity activity = controller.get();

        activity.findViewById(R.id.sceneadasdk_withdraw_dialog_withdraw_btn).performClick();
        // No toast appears while logged out, which shows the click took the login path rather than
        // the coin check.
        assertEquals(0, ShadowToast.shownToastCount());

        // Setting a token and then pausing and resuming simulates a return from login. That resume
        // must start the pending withdraw, which shows a loading dialog.
        AppContextHolder.setToken("token");
        controller.pause().resume();
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
    }

    /** 已登录时离开再回到页面不会自动提现；金币不足 10000 时点提现只提示，不发起提现 */
    @Test
    public void withdrawNeedsTenThousandCoins() throws Exception {
        Host.setUp();
        AppContextHolder.setToken("token");
        ActivityController<WithdrawActivity> controller = openWithdraw();
        WithdrawActivity activity = controller.get();
        // With no earlier click, resuming while logged in starts nothing, so no loading dialog
        // shows.
        controller.pause().resume();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        activity.findViewById(R.id.sceneadasdk_withdraw_dialog_withdraw_btn).performClick();
        // With the initial load failed, the withdraw is refused. The click shows exactly one toast
        // and still no loading dialog.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
