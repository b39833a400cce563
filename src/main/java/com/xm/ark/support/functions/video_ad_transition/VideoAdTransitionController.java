/*
 * Runs one transition at a time for a rewarded video ad through a lazily created singleton.
 * showTransitionIfNeed ignores calls that come within 2000 ms of the last accepted one. It may
 * show a delegate dialog, depending on server config, and it starts an AdWorker load when the bean
 * has an ad id. The ad listener shows the ad either at once or two seconds after the transition
 * began. Closing or failing the ad runs dismissTransition, which tears down the dialog, the
 * listener and the worker. Finishing the reward asks JindouFloatController for coins and opens a
 * winning dialog.
 */
package com.xm.ark.support.functions.video_ad_transition;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.config.ConfigManager;
import com.xm.ark.adcore.config.data.ConfigBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.jindou_pendant.controller.JindouFloatController;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;
import com.xm.ark.support.functions.jindou_pendant.view.WatchAdDelegateDialog;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;
import com.obraren.step_obraren.StringDecoder;

import java.lang.ref.WeakReference;

public class VideoAdTransitionController {

    /**
     * volatile makes the double-checked locking in getIns publish a fully built instance.
     */
    private volatile static VideoAdTransitionController instance;

    /**
     * Time of the last accepted showTransitionIfNeed call. It drives both the 2000 ms throttle and
     * the delay before showing the ad.
     */
    private long lastShowTime;
    
    private WatchAdDelegateDialog watchAdDialog;

    private TransitionDismissListener dismissListener;

    private AdWorker adWorker;

    /**
     * When true, the ad is shown the moment it loads, without waiting. It is set only on the path
     * where no dialog is shown.
     */
    private boolean shouldShowOnLoad = false;

    private SceneAdRequest sceneAdRequest;

    private VideoAdTransitionController() {}

    public static VideoAdTransitionController getIns(){
        if (instance == null) {
            synchronized (VideoAdTransitionController.class) {
                if (instance == null) {
                    instance = new VideoAdTransitionController();
                }
            }
        }
        return instance;
    }

    /**
     * Shared across calls, so each runWithContext replaces the activity it will show the ad in.
     */
    private final RunnableWithContext showAdRunnable = new RunnableWithContext() {

        @Override
        public void run() {
            // The weak reference may have been cleared if the activity was collected. In that case
            // nothing is shown.
            if (adWorker!=null && mActivityWeakReference.get()!=null) {
                adWorker.showDefault(mActivityWeakReference.get());
            }
        }
    };

    private Runnable dismissRunnable = () -> dismissTransition();

    private void requestReward2() {
        JindouFloatController.getInstance().requestReward(new ICommonRequestListener<JindouFloatConfig>() {
            @Override
            public void onSuccess(JindouFloatConfig jindouFloatConfig) {
                // A null config produces no dialog. Otherwise the coin amount from the config
                // becomes the reward, shown with the request saved by loadAd.
                if (jindouFloatConfig != null) {
                    GeneralWinningDialogBean rewardDialogBean = new GeneralWinningDialogBean();
                    // 发放金豆
                    rewardDialogBean.setReward(jindouFloatConfig.getCoin());
                    // 显示更多按钮
                    rewardDialogBean.setIsShowMoreBtn(1);
                    rewardDialogBean.setMoreBtnJumpType(-1);
                    rewardDialogBean.setMoreBtnText(StringDecoder.decrypt(""));
                    rewardDialogBean.setFlowPosition(StringDecoder.decrypt(""));

                    // 显示广告
                    rewardDialogBean.setIsShowAd(1);
                    AppContextHolder.showWinningDialog(rewardDialogBean, sceneAdRequest);

                }
            }

            @Override
            public void onFail(String s) {
                LogUtils.logw(null, StringDecoder.decrypt("") + s);
            }
        });
    }

    /**
     * Clearing the dialog and listener makes repeated calls dismiss them only once. The worker is
     * not cleared, so a later call destroys it again.
     */
    private void dismissTransition() {
        if (watchAdDialog != null) {
            watchAdDialog.dismiss();
            watchAdDialog = null;
        }

        if (dismissListener != null) {
            dismissListener.dismiss();
            dismissListener = null;
        }

        if (adWorker != null) {
            adWorker.destroyOnUiThread();
        }
    }


    private void loadAd(Activity activity, SceneAdRequest adRequest) {
        // Saved for requestReward2, which runs later from the reward callback.
        this.sceneAdRequest = adRequest;
        adWorker = new AdWorker(activity, adRequest);
        adWorker.setListener(new AdEventListener() {
            private void showAd(Activity activity) {
                showAdRunnable.runWithContext(activity);
            }

            @Override
            public void onAdLoaded() {
                // 广告加载完成
                if (shouldShowOnLoad) {
                    showAdRunnable.runWithContext(activity);
                } else {
                    // 从弹框显示起满2秒后再展示广告
                    ThreadUtils.runInUIThreadDelayed(()->showAd(activity), 2000 - (System.currentTimeMillis() - lastShowTime));
                }
            }

            @Override
            public void onAdClosed() {
                // 广告被关闭
                dismissRunnable.run();
            }

            @Override
            public void onAdFailed(String msg) {
                // 广告加载失败
                ToastUtils.makeText(activity, StringDecoder.decrypt(""), Toast.LENGTH_SHORT).show();
                dismissRunnable.run();
            }

            @Override
            public void onRewardFinish() {
                // 奖励发放
                requestReward2();
            }
        });
        adWorker.loadAd();
    }

    public void showTransitionIfNeed(Context context, VideoAdTransitionBean bean, TransitionDismissListener listener) {
        // A call that is throttled here returns before storing its listener, so that caller is
        // never notified of a dismiss.
        if (System.currentTimeMillis() - lastShowTime < 2000) {
            return;
        }
        lastShowTime = System.currentTimeMillis();
        shouldShowOnLoad = false;
        this.dismissListener = listener;
        if (context instanceof Activity) {
            watchAdDialog = new WatchAdDelegateDialog(context);
            if (!TextUtils.isEmpty(bean.getAdId())){
                loadAd((Activity) context, bean.getAdRequest());
            } else {
                // With no ad id there is nothing to load, so the transition dismisses itself after
                // two seconds.
                ThreadUtils.runInUIThreadDelayed(dismissRunnable, 2000);
            }
            ConfigBean configBean = ConfigManager.getInstance(context.getApplicationContext()).getConfig();
            // Without a config, floatingDraw falls back to a decoded default and the message to
            // empty. This decides which branch below runs.
            String floatingDraw = configBean == null ? StringDecoder.decrypt("") : configBean.getFloatingDraw();
            String floatingDrawMsg = configBean == null ? "" : configBean.getFloatingDrawMsg();
            // Either of the two decoded values shows the delegate dialog. The bean's tips are
            // replaced only when the config gives no message.
            if (TextUtils.equals(floatingDraw, StringDecoder.decrypt(""))) {
                if (TextUtils.isEmpty(floatingDrawMsg))
                    bean.setTips(StringDecoder.decrypt(""));
                watchAdDialog.show(bean);
            } else {
                if (TextUtils.equals(floatingDraw, StringDecoder.decrypt(""))) {
                    if (TextUtils.isEmpty(floatingDrawMsg))
                        bean.setTips(StringDecoder.decrypt(""));
                    watchAdDialog.show(bean);
                } else {
                    // Neither value matched, so no dialog is shown. The ad is shown as soon as it
                    // loads, or, with no ad id, the transition is dismissed at once.
                    if (!TextUtils.isEmpty(bean.getAdId())) {
                        shouldShowOnLoad = true;
                    } else {
                        ThreadUtils.runInUIThreadDelayed(dismissRunnable, 0);
                    }
                }
            }
        } else {
            LogUtils.loge(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
            // A context that is not an Activity cannot host the dialog or the ad. The listener
            // stored above is still called when the dismiss runs.
            ThreadUtils.runInUIThreadDelayed(dismissRunnable, 0);
        }
    }

    /**
     * Stores the activity weakly before running, so the long-lived singleton does not keep it
     * reachable between loading the ad and showing it.
     */
    private abstract static class RunnableWithContext implements Runnable {

        protected WeakReference<Activity> mActivityWeakReference;

        protected void runWithContext(Activity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
            run();
        }
    }

    public interface TransitionDismissListener {
        void dismiss();
    }
}
