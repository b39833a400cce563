/*
 * Checks the transition dialog shown by the controller singleton. The first call shows a
 * WatchAdDelegateDialog with the bean's coin value. A second call while it is showing creates no
 * new dialog. After the looper advances 2100 ms, the dialog is gone and only the first dismiss
 * callback has run.
 */
package com.xm.ark.support.functions.video_ad_transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.obraren.charge_obraren.devtools.Host;
import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.jindou_pendant.view.WatchAdDelegateDialog;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoAdTransitionControllerTest {

    /** 金豆挂件点击后的过渡弹窗：显示可得金豆；没有视频广告位时两秒后关闭；两秒内重复点击不再弹 */
    @Test
    public void transitionShowsCoinAndClosesWithoutVideoAd() {
        Host.setUp();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoAdTransitionBean bean = new VideoAdTransitionBean();
        bean.setAdRequest(new SceneAdRequest(StringDecoder.decode(""), new SceneAdPath()));
        bean.setCoin(20);
        // The two dismiss callbacks add 1 and 10 to the same counter. A final value of 1 therefore
        // proves the second call's callback never ran.
        int[] dismissed = {0};

        VideoAdTransitionController.getIns().showTransitionIfNeed(activity, bean, () -> dismissed[0]++);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WatchAdDelegateDialog);
        assertTrue(dialog.isShowing());
        assertEquals("20", ((TextView) dialog.findViewById(R.id.watch_ad_coin_tv)).getText().toString());

        VideoAdTransitionController.getIns().showTransitionIfNeed(activity, bean, () -> dismissed[0] += 10);
        // The same dialog instance must still be the latest one, which proves the repeat call did
        // not build a second dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // idleFor advances Robolectric's paused clock, so the two-second close delay passes
        // without real waiting. 2100 ms leaves a 100 ms margin past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(dialog.isShowing());
        assertEquals(1, dismissed[0]);
    }
}
