/*
 * Checks GeneralWinningDialog, which is an Activity, three ways. Opened by
 * SupportService.showGeneralWinningDialog, it gets no usable config and finishes after one toast.
 * Opened with a JSON config in its intent, it shows the close button, hides the more button,
 * collapses the ad area once the feed ad fails, and finishes on close. When a SignInShowAdEvent
 * asks for a close ad but no close-ad position is set, it finishes.
 */
package com.xm.ark.support.functions.WinningDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obraren.charge_obraren.devtools.Host;
import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GeneralWinningDialogTest {

    /**
     * Idles the main looper and sleeps 30 ms per round, up to 100 rounds, stopping once the
     * condition holds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    /** SupportService 打开奖励弹窗；配置与路径同用一个（隐藏的）键，弹窗收不到配置，提示后关闭 */
    @Test
    public void dialogOpenedBySupportServiceClosesWithoutConfig() {
        Host.setUp();
        Application app = RuntimeEnvironment.getApplication();
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog("{}", new SceneAdPath("a", "b"));

        // The dialog is started from the application context, so the recorded start is read from
        // the application's shadow, not an activity's.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(GeneralWinningDialog.class.getName(), started.getComponent().getClassName());
        GeneralWinningDialog dialog = Robolectric.buildActivity(GeneralWinningDialog.class, started).setup().get();
        // The dialog is already finishing after setup, so it closes during its create steps when
        // the config is missing.
        assertTrue(dialog.isFinishing());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** 带配置的弹窗（JS 动作传入的配置）：奖励、关闭按钮、信息流广告失败后收起广告区、点关闭退出 */
    @Test
    public void dialogWithConfigShowsRewardAndHidesFailedAd() throws Exception {
        Host.setUp();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, GeneralWinningDialog.class);
        // With this config, the assertions below expect the close button shown and the more button
        // hidden; isShowAd 1 with flowPosition "1" makes the dialog load a feed ad.
        intent.putExtra(StringDecoder.decode(""),
                "{\"reward\":88,\"closeType\":0,\"isShowAd\":1,\"flowPosition\":\"1\",\"isShowMoreBtn\":0}");
        GeneralWinningDialog dialog = Robolectric.buildActivity(GeneralWinningDialog.class, intent).setup().get();

        View close = dialog.findViewById(R.id.sceneAdSdk_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.sceneAdSd_more_btn).getVisibility());
        View adLayout = dialog.findViewById(R.id.sceneAdSdk_ad_linner_layout);
        // The feed ad fails off the main thread, and the ad area becomes GONE only then, so the
        // test polls for it.
        waitFor(() -> adLayout.getVisibility() == View.GONE);
        assertEquals(View.GONE, adLayout.getVisibility());

        close.performClick();
        assertTrue(dialog.isFinishing());
    }

    /** 签到要求展示关闭广告，但弹窗没有配置关闭广告位：直接关闭弹窗 */
    @Test
    public void signInShowAdWithoutCloseAdPositionCloses() {
        Host.setUp();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, GeneralWinningDialog.class);
        // Ad display is off and no close-ad position is given, which is the case under test.
        intent.putExtra(StringDecoder.decode(""), "{\"reward\":88,\"closeType\":0,\"isShowAd\":0}");
        GeneralWinningDialog dialog = Robolectric.buildActivity(GeneralWinningDialog.class, intent).setup().get();

        SignInShowAdBean show = new SignInShowAdBean();
        show.setIsShow(1);
        // The post goes through the default EventBus, so the dialog must have registered there
        // during setup. The next line checks finishing with no looper idle, so delivery here
        // happens synchronously.
        EventBus.getDefault().post(new SignInShowAdEvent(1, show));
        assertTrue(dialog.isFinishing());
    }
}
