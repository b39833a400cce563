/*
 * Drives the ad dialogs of the wallpaper detail screen. Each load method destroys the worker
 * already in its field, builds a new AdWorker through AdWorkerFactory and starts loading it. Its
 * listener then either opens a dialog on the UI thread or only logs, leaving the worker ready for
 * a later show call. The alert, ask and confirm dialogs embed their worker's banner container when
 * it is ready, open only while the activity is not finishing, and send analytics built from the
 * current page's data. Confirm dialog buttons hand off to the separately loaded video, reward
 * video, reward and preload-confirm workers, so those load methods must run first for the buttons
 * to show anything. Results go back to callers as the codes AD_ACTION_ASK and AD_ACTION_ALERT
 * through IndexListener, and handleAction routes those two codes to a dialog.
 */
package com.quavafen.wallpaper.realpage.details.control;

import android.app.Activity;
import android.widget.FrameLayout;

import com.quavafen.wallpaper.realpage.details.view.AdContainer;
import com.quavafen.wallpaper.realpage.details.view.DetailDataProvider;
import com.quavafen.wallpaper.realpage.details.view.real.LazyWallpaperActivity;
import com.quavafen.wallpaper.utils.AnalyticsTracker;
import com.quavafen.wallpaper.utils.LoadingHelper;
import com.quavafen.wallpaper.utils.MMVK;
import com.quavafen.wallpaper.utils.WallpaperServiceManager;
import com.quavafen.wallpaper.view.dialog.AdAlertDialog;
import com.quavafen.wallpaper.view.dialog.AdAskDialog;
import com.quavafen.wallpaper.view.dialog.AdConfirmDialog;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.tool.utils.LogUtils2;

import java.lang.ref.WeakReference;

import unnamed.ActionDispatcher;
import unnamed.IndexListener;
import unnamed.LifecycleListener;
import unnamed.LoadCallback;

/**
 * One instance serves one detail activity; each AdWorker field holds at most one live worker, and
 * only that field's load method replaces it.
 */
public class WallpaperAdController {
    private final String logTag = WallpaperAdController.class.getSimpleName();

    /**
     * Action codes passed to IndexListener callbacks and to handleAction; handleAction acts on
     * AD_ACTION_ASK and AD_ACTION_ALERT and ignores every other value.
     */
    public static final int AD_ACTION_3001 = 3001;
    public static final int AD_ACTION_3003 = 3003;
    public static final int AD_ACTION_3004 = 3004;
    public static final int AD_ACTION_ASK = 3005;     // 显示询问框
    public static final int AD_ACTION_3006 = 3006;
    public static final int AD_ACTION_3007 = 3007;
    public static final int AD_ACTION_3008 = 3008;
    public static final int AD_ACTION_ALERT = 3009;    // 显示提示框
    public static final int AD_ACTION_3010 = 3010;
    public static final int AD_ACTION_3015 = 3015;
    
    /**
     * showAlertDialog embeds this worker's banner container and shows the worker only when the
     * field is non-null and ready; otherwise the alert dialog opens without an ad.
     */
    AdWorker alertAdWorker;
    /**
     * Banner worker of loadAlert3001Ad; its listener reads the field again when the dialog
     * runnable runs, so a newer load that replaced it supplies the container instead.
     */
    private AdWorker alert3001AdWorker;
    /**
     * Read by showAskDialog the same way alertAdWorker is read by showAlertDialog: embedded and
     * shown only when non-null and ready.
     */
    private AdWorker askAdWorker;
    /**
     * Banner worker of loadAsk3015Ad, read by the dialog runnable at run time rather than captured
     * when the worker is created.
     */
    private AdWorker ask3015AdWorker;
    /**
     * Banner worker of loadConfirmAd; its banner container is always placed in the confirm dialog,
     * because that dialog is built only after a successful load.
     */
    private AdWorker confirmAdWorker;
    /**
     * Banner worker of loadConfirmAd2, handled like confirmAdWorker but with different follow-up
     * workers behind the dialog buttons.
     */
    private AdWorker confirmAdWorker2;
    /**
     * Full-screen worker loaded by loadPreloadConfirmAd and shown by showConfirmAd when the start
     * button of the loadConfirmAd dialog is pressed.
     */
    private AdWorker preloadConfirmAdWorker;
    /**
     * Loaded by loadRewardVideoAd and shown by showRewardVideoAd when the reset button of the
     * loadConfirmAd2 dialog is pressed.
     */
    private AdWorker rewardVideoAdWorker;
    /**
     * Loaded by loadVideoAd and shown by showVideoAd when the start button of the loadConfirmAd2
     * dialog is pressed.
     */
    private AdWorker videoAdWorker;
    /**
     * Loaded by loadRewardAd and shown by showRewardAd when the reset button of the loadConfirmAd
     * dialog is pressed.
     */
    private AdWorker rewardAdWorker;
    /**
     * Held weakly; every method that needs the activity calls get() and does nothing once the
     * activity has been collected.
     */
    private WeakReference<LazyWallpaperActivity> activityRef;


    /**
     * Only the activity is kept, and it is wrapped at once in the weak reference that every later
     * call reads.
     */
    public WallpaperAdController(LazyWallpaperActivity context, AdContainer adLayout) {
        activityRef = new WeakReference<>(context);
    }
    
    /**
     * 根据分支标志位显示对应的提示框
     */
    public void handleAction(DetailDataProvider currentPage, final int action, final int action6005ExtraInt) {
        if (action == AD_ACTION_ASK) {
            showAskDialog(currentPage);
        } else if (action == AD_ACTION_ALERT) {
            showAlertDialog(currentPage, action6005ExtraInt);
        }
    }


    /**
     * Loads no ad. It closes the loading indicator and reports AD_ACTION_ALERT to the listener
     * directly on the caller's thread, unlike notifyAskAction, which posts its report to the UI
     * thread. Nothing happens when the activity is gone, and only the listener call is skipped
     * when the listener is null.
     */
    public void requestAlertAd(final IndexListener onActionListener) {
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        LoadingHelper.dismissLoading();

        if (onActionListener != null) {
            onActionListener.onIndexChanged(AD_ACTION_ALERT);
        }
    }

    /**
     * Guarded form of notifyAskAction: nothing is reported unless the page and its data both
     * exist.
     */
    public void requestAskAction(final DetailDataProvider currentPage, IndexListener onActionListener) {
        if (!hasPageData(currentPage)) return;
        notifyAskAction(onActionListener);
    }

    /**
     * Reports AD_ACTION_ASK through onIndexChanged on the UI thread; it does nothing when the
     * activity has been collected or the listener is null.
     */
    public void notifyAskAction(IndexListener onActionListener) {
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        if(onActionListener != null){
            ThreadUtils.runInUIThread(() -> {
                onActionListener.onIndexChanged(AD_ACTION_ASK);
            });
        }
    }

    /**
     * Opens the alert dialog at once, with no ad load of its own; the type value is forwarded to
     * showAlertDialog, where 2 picks the alternative event name. The loading indicator is
     * dismissed first, so it does not stay over the dialog.
     */
    public void requestAlertDialog(DetailDataProvider currentPage, int type) {
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        LoadingHelper.dismissLoading();
        showAlertDialog(currentPage, type);
    }


    /**
     * Guarded form of requestAlertAd; when the page or its data is missing, the listener never
     * hears AD_ACTION_ALERT.
     */
    public void requestAlertAdChecked(DetailDataProvider currentPage, IndexListener onActionListener,LoadCallback callback) {
        if (!hasPageData(currentPage)) return;

        requestAlertAd(onActionListener);
    }

    /**
     * True only when both the page and its data object exist. The dialogs read the type, category
     * name, id, title and entry from getData() after checking just the page for null.
     */
    private boolean hasPageData(DetailDataProvider currentPage) {
        if (currentPage == null || currentPage.getData() == null) return false;
        return true;
    }


    /**
     * Shows the alert dialog whether or not the banner loads, because both onAdFailed and
     * onAdLoaded end in show3001Dialog. On failure the worker is not ready, so the dialog opens
     * without an ad. Calling this again destroys the previous worker before its callbacks can open
     * a second dialog.
     */
    public void loadAlert3001Ad(final DetailDataProvider currentPage) {
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if(alert3001AdWorker != null) {
            alert3001AdWorker.destroy();
        }
        // A new, detached FrameLayout serves as the banner container; the dialog takes it back
        // through getParams().getBannerContainer() and places it in its own layout.
        alert3001AdWorker = AdWorkerFactory.createBannerAdWorker(activity, new FrameLayout(activity),  StringDecoder.decode(""),  new SimpleAdListener() {
            // The dialog work is posted to the UI thread because ad callbacks may arrive on
            // another thread. The logging and onFavorite(false) after the post run on the
            // callback's thread, possibly before the dialog appears.
            private void show3001Dialog() {
                if (activity != null) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            AdAlertDialog dialog = new AdAlertDialog(activity);
                            // Readiness is checked inside the runnable, so a failed load gives a
                            // dialog with no ad area while the rest of the dialog still works.
                            if (alert3001AdWorker != null && alert3001AdWorker.isReady()) {
                                dialog.setAdLayout(alert3001AdWorker.getParams().getBannerContainer());
                            }
                            dialog.seMsg(StringDecoder.decode(""), StringDecoder.decode(""));

                            // A dialog is not shown on an activity that is finishing, since
                            // Android cannot attach a window to it; in that case no show event is
                            // tracked and the ad is not shown.
                            if (!activity.isFinishing()) {
                                dialog.show();
                                if (currentPage != null) {
                                    // The show event carries the page's type, category name, id,
                                    // title and entry.
                                    AnalyticsTracker.trackMixedFieldEvent(StringDecoder.decode(""), currentPage.getData().getType(), currentPage.getData().getCategoryName(),
                                            currentPage.getData().getId(), currentPage.getData().getTitle(), currentPage.getData().getWpEntry());
                                }
                                if (alert3001AdWorker != null && alert3001AdWorker.isReady()) {
                                    // The worker is shown only after the dialog is on screen, and
                                    // only if it loaded; on the failure path this step is skipped.
                                    alert3001AdWorker.show(activity);
                                }
                            }

                            // The close listener is attached even when the dialog was not shown,
                            // and it records a close event only when a page was given.
                            dialog.addCloseListener(() -> {
                                if (currentPage != null) {
                                    AnalyticsTracker.trackSevenFieldEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                                            currentPage.getData().getType(), currentPage.getData().getCategoryName(), currentPage.getData().getId(),
                                            currentPage.getData().getTitle(), currentPage.getData().getWpEntry());
                                }
                            });
                        }
                    });
                    LogUtils2.logd(logTag, StringDecoder.decode(""));
                    // Clears the page's favorite state each time this dialog path runs, on both
                    // load success and failure.
                    currentPage.onFavorite(false);
                }
            }

            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                LogUtils2.logd(logTag, StringDecoder.decode("") + msg);
                // 广告加载失败也展示弹窗
                LoadingHelper.dismissLoading();
                // The loading indicator is dismissed before the dialog is posted, so a failed load
                // still closes the spinner and opens the dialog.
                show3001Dialog();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LoadingHelper.dismissLoading();
                // Same path as on failure, except that the worker is now ready and its banner is
                // embedded and shown.
                show3001Dialog();
            }
        });
        alert3001AdWorker.load();
    }

    /**
     * 加载询问框广告
     */
    public void loadAsk3015Ad(final DetailDataProvider currentPage) {
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (ask3015AdWorker != null) {
            ask3015AdWorker.destroy();
        }
        ask3015AdWorker = AdWorkerFactory.createBannerAdWorker(activity, new FrameLayout(activity),  StringDecoder.decode(""),  new SimpleAdListener() {
            private void show3015Dialog() {
                if(activity != null){
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            AdAskDialog dialog = new AdAskDialog(activity);
                            // Four text values fill the dialog, and hideLottie then turns off its
                            // animation for this variant.
                            dialog.seMsg(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                            dialog.hideLottie();
                            if (ask3015AdWorker != null && ask3015AdWorker.isReady()) {
                                dialog.setAdLayout(ask3015AdWorker.getParams().getBannerContainer());
                            }
                            // onStart has no body here, so the start button adds no tracking or
                            // ad.
                            dialog.setClickListener(new LifecycleListener() {

                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onStop() {
                                    // The stop button records one event with the page's fields.
                                    if (currentPage != null) {
                                        AnalyticsTracker.trackSevenFieldEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                                                currentPage.getData().getType(), currentPage.getData().getCategoryName(), currentPage.getData().getId(),
                                                currentPage.getData().getTitle(), currentPage.getData().getWpEntry());
                                    }
                                }

                                @Override
                                public void onReset() {
                                    if (currentPage != null) {
                                        // The reset button records two events and then clears the
                                        // favorite state, all inside the page null check.
                                        AnalyticsTracker.trackExtendedEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                                                currentPage.getData().getType(), currentPage.getData().getCategoryName(), currentPage.getData().getId(),
                                                currentPage.getData().getTitle(), currentPage.getData().getWpEntry());
                                        AnalyticsTracker.trackSevenFieldEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                                                currentPage.getData().getType(), currentPage.getData().getCategoryName(), currentPage.getData().getId(),
                                                currentPage.getData().getTitle(), currentPage.getData().getWpEntry());
                                        currentPage.onFavorite(false);
                                    }
                                }
                            });
                            // The show event and the ad display are skipped together when the
                            // activity is finishing, while the listener set above stays attached
                            // to the unshown dialog.
                            if (!activity.isFinishing()) {
                                dialog.show();
                                if (currentPage != null) {
                                    AnalyticsTracker.trackMixedFieldEvent(StringDecoder.decode(""), currentPage.getData().getType(), currentPage.getData().getCategoryName(),
                                            currentPage.getData().getId(), currentPage.getData().getTitle(), currentPage.getData().getWpEntry());
                                }
                                if (ask3015AdWorker != null && ask3015AdWorker.isReady()) {
                                    ask3015AdWorker.show(activity);
                                }

                            }
                        }
                    });
                    // Logged right after posting, not after the dialog appears.
                    LogUtils2.logd(logTag, StringDecoder.decode(""));
                }
            }

            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                LogUtils2.logd(logTag, StringDecoder.decode("") + msg);
                LoadingHelper.dismissLoading();
                //只要回调加载失败，就执行显示弹框即可
                show3015Dialog();

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LoadingHelper.dismissLoading();
                show3015Dialog();
            }
        });
        ask3015AdWorker.load();
    }

    /**
     * Guarded entry point: loadAsk3015Ad runs only when the page and its data exist.
     */
    public void loadAsk3015AdChecked(DetailDataProvider currentPage) {
        if (!hasPageData(currentPage)) return;
        loadAsk3015Ad(currentPage);
    }

    /**
     * Unlike the alert and ask loaders, this opens its confirm dialog only after a successful
     * load; a failed load just dismisses the loading indicator. The start button plays
     * videoAdWorker and the reset button plays rewardVideoAdWorker, so loadVideoAd and
     * loadRewardVideoAd should have completed first. Otherwise those buttons record their events
     * and show nothing.
     */
    public void loadConfirmAd2(final DetailDataProvider currentPage) {
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (confirmAdWorker2 != null) {
            confirmAdWorker2.destroy();
        }
        confirmAdWorker2 = AdWorkerFactory.createBannerAdWorker(activity, new FrameLayout(activity),  StringDecoder.decode(""),  new SimpleAdListener() {
            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                // Failure shows nothing and reports nothing to the caller; the only visible effect
                // is that the spinner closes.
                LoadingHelper.dismissLoading();
            }

            @Override
            public void onAdLoaded() {
                LoadingHelper.dismissLoading();
                super.onAdLoaded();

                // The field is read again here and inside the runnable, so a later call that
                // replaced the worker supplies its container to this dialog.
                if (confirmAdWorker2 != null && activity != null) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            AdConfirmDialog dialog = new AdConfirmDialog(activity);
                            // The container is set without a readiness check, because this code
                            // runs only from onAdLoaded.
                            dialog.setAdLayout(confirmAdWorker2.getParams().getBannerContainer());

                            dialog.setClickListener(new LifecycleListener() {
                                @Override
                                public void onStart() {
                                    // The start button shows the plain video worker if it is
                                    // ready, and otherwise does nothing.
                                    showVideoAd();
                                }

                                @Override
                                public void onStop() {
                                    // The stop button only records an event.
                                    if(currentPage != null) {
                                        AnalyticsTracker.trackSevenFieldEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                                                currentPage.getData().getType(), currentPage.getData().getCategoryName(), currentPage.getData().getId(),
                                                currentPage.getData().getTitle(), currentPage.getData().getWpEntry());
                                    }
                                }

                                @Override
                                public void onReset() {
                                    if (currentPage != null) {
                                        AnalyticsTracker.trackSevenFieldEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                                                currentPage.getData().getType(), currentPage.getData().getCategoryName(), currentPage.getData().getId(),
                                                currentPage.getData().getTitle(), currentPage.getData().getWpEntry());
                                    }
                                    // Tracked first and then hands off to the reward video worker,
                                    // which itself does nothing unless it is loaded and ready.
                                    showRewardVideoAd();
                                }
                            });
                            if (!activity.isFinishing()) {
                                dialog.show();
                                if (currentPage != null) {
                                    AnalyticsTracker.trackMixedFieldEvent(StringDecoder.decode(""), currentPage.getData().getType(), currentPage.getData().getCategoryName(),
                                            currentPage.getData().getId(), currentPage.getData().getTitle(), currentPage.getData().getWpEntry());
                                }
                                // Shown without a readiness check, since the dialog exists only
                                // after a successful load.
                                confirmAdWorker2.show(activity);
                            }
                        }
                    });
                }
            }
        });
        confirmAdWorker2.load();
    }

    /**
     * Shows videoAdWorker only when it exists and is ready; if loadVideoAd never ran or its load
     * failed, the call does nothing.
     */
    private void showVideoAd() {
        Activity activity = activityRef.get();
        if (activity != null) {
            if (videoAdWorker != null && videoAdWorker.isReady()) {
                videoAdWorker.show(activity);
            }
        }
    }

    /**
     * Same rule for rewardVideoAdWorker; the reward outcome reaches the caller through the
     * listener given to loadRewardVideoAd, not through this method.
     */
    private void showRewardVideoAd() {
        Activity activity = activityRef.get();
        if (activity != null) {
            if (rewardVideoAdWorker != null && rewardVideoAdWorker.isReady()) {
                rewardVideoAdWorker.show(activity);
            }
        }
    }

    /**
     * Builds the ask dialog around askAdWorker, which is not loaded anywhere in this class, so the
     * ad part appears only if that field was set ready beforehand. Each button records an event,
     * and the stop button also records a count event and dispatches 1 whether or not a page was
     * given.
     */
    private void showAskDialog(DetailDataProvider currentPage) {
        final Activity activity = activityRef.get();
        if (activity != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    AdAskDialog dialog = new AdAskDialog(activity);
                    // The container is added only when the worker is ready; otherwise the dialog
                    // still opens with text alone.
                    if (askAdWorker != null && askAdWorker.isReady()) {
                        dialog.setAdLayout(askAdWorker.getParams().getBannerContainer());
                    }
                    dialog.seMsg(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                    dialog.setClickListener(new LifecycleListener() {
                        @Override
                        public void onStart() {
                            if (currentPage != null) {
                                AnalyticsTracker.trackSevenFieldEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                                        currentPage.getData().getType(), currentPage.getData().getCategoryName(), currentPage.getData().getId(),
                                        currentPage.getData().getTitle(), currentPage.getData().getWpEntry());
                            }
                        }

                        @Override
                        public void onStop() {
                            if (currentPage != null) {
                                AnalyticsTracker.trackSevenFieldEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                                        currentPage.getData().getType(), currentPage.getData().getCategoryName(), currentPage.getData().getId(),
                                        currentPage.getData().getTitle(), currentPage.getData().getWpEntry());
                                AnalyticsTracker.trackStringCountEvent(StringDecoder.decode(""));
                            }
                            // Dispatched outside the page null check, so it fires on every press
                            // of the stop button.
                            ActionDispatcher.dispatch(1);
                        }

                        @Override
                        public void onReset() {
                            if (currentPage != null) {
                                AnalyticsTracker.trackSevenFieldEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                                        currentPage.getData().getType(), currentPage.getData().getCategoryName(), currentPage.getData().getId(),
                                        currentPage.getData().getTitle(), currentPage.getData().getWpEntry());
                            }
                        }
                    });
                    // With the activity finishing, the dialog, its show event and the ad are all
                    // skipped.
                    if (!activity.isFinishing()) {
                        dialog.show();
                        if (currentPage != null) {
                            AnalyticsTracker.trackMixedFieldEvent(StringDecoder.decode(""), currentPage.getData().getType(), currentPage.getData().getCategoryName(),
                                    currentPage.getData().getId(), currentPage.getData().getTitle(), currentPage.getData().getWpEntry());
                        }
                        if (askAdWorker != null && askAdWorker.isReady()) {
                            askAdWorker.show(activity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Preloads a full-screen worker with no banner container. Its listener only logs, and it is
     * shown later by showConfirmAd, from the start button of the loadConfirmAd dialog. A failed
     * load leaves the worker not ready, so that button then shows nothing.
     */
    public void loadPreloadConfirmAd() {
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (preloadConfirmAdWorker != null) {
            preloadConfirmAdWorker.destroy();
        }
        preloadConfirmAdWorker = AdWorkerFactory.createAdWorker(activity,  StringDecoder.decode(""),  new SimpleAdListener() {
            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                LogUtils2.logd(logTag, StringDecoder.decode("") + msg);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtils2.logd(logTag, StringDecoder.decode(""));
            }
        });
        preloadConfirmAdWorker.load();
    }

    /**
     * 展示已加载好的激励广告
     */
    private void showRewardAd() {
        Activity activity = activityRef.get();
        if (activity != null) {
            if (rewardAdWorker != null && rewardAdWorker.isReady()) {
                rewardAdWorker.show(activity);
            }
        }
    }

    /**
     * The event name is chosen once before posting, with type 2 giving one name and every other
     * value the other, and both the show and close events use it. On show, a wallpaper type of 1
     * sets the service flag and any other type clears it; this happens only when a page was given.
     */
    private void showAlertDialog(DetailDataProvider currentPage,int type) {
        String alertTrack = type == 2 ? StringDecoder.decode("") : StringDecoder.decode("");
        final Activity activity = activityRef.get();
        if (activity != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    AdAlertDialog dialog = new AdAlertDialog(activity);
                    // alertAdWorker is checked here and again before showing, so a worker that is
                    // absent or still loading just leaves the dialog without an ad.
                    if (alertAdWorker != null && alertAdWorker.isReady()) {
                        dialog.setAdLayout(alertAdWorker.getParams().getBannerContainer());
                    }
                    dialog.seMsg(StringDecoder.decode(""), StringDecoder.decode(""));

                    dialog.addCloseListener(new AdAlertDialog.CloseListener() {
                        @Override
                        public void onClose() {
                            if (currentPage != null) {
                                AnalyticsTracker.trackSevenFieldEvent(alertTrack, StringDecoder.decode(""),
                                        currentPage.getData().getType(), currentPage.getData().getCategoryName(), currentPage.getData().getId(),
                                        currentPage.getData().getTitle(), currentPage.getData().getWpEntry());
                            }
                            // The stored flag is read on each close; the close event above is
                            // recorded first.
                            MMVK.INSTANCE.getBoolean(StringDecoder.decode(""));
                        }
                    });

                    if (!activity.isFinishing()) {
                        dialog.show();
                        if (currentPage != null) {
                            AnalyticsTracker.trackMixedFieldEvent(alertTrack, currentPage.getData().getType(), currentPage.getData().getCategoryName(),
                                    currentPage.getData().getId(), currentPage.getData().getTitle(), currentPage.getData().getWpEntry());
                            // The flag is updated only after the dialog is shown, so a finishing
                            // activity leaves the service flag as it was.
                            if (currentPage.getWallpaperType() == 1) {
                                WallpaperServiceManager.getInstance().setServiceFlag();
                            } else {
                                WallpaperServiceManager.getInstance().clearServiceFlag();
                            }
                        }
                        if (alertAdWorker != null && alertAdWorker.isReady()) {
                            alertAdWorker.show(activity);
                        }
                        // After the ad step, a true stored flag triggers one boolean event with
                        // the value false each time this dialog is shown.
                        if (MMVK.INSTANCE.getBoolean(StringDecoder.decode(""))) {
                            AnalyticsTracker.trackStringBooleanEvent(StringDecoder.decode(""), false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Like loadConfirmAd2, this opens its confirm dialog only after the banner loads. Its start
     * button shows preloadConfirmAdWorker through showConfirmAd, and its reset button shows
     * rewardAdWorker through showRewardAd and then records the boolean event with true. Showing
     * the dialog records the same boolean event with false.
     */
    public void loadConfirmAd(final DetailDataProvider currentPage, LoadCallback callback) {

        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (confirmAdWorker != null) {
            confirmAdWorker.destroy();
        }
        confirmAdWorker = AdWorkerFactory.createBannerAdWorker(activity, new FrameLayout(activity),  StringDecoder.decode(""),  new SimpleAdListener() {
            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                // Failure logs the message and closes the loading indicator; no dialog, listener
                // call or callback follows.
                LogUtils2.logd(logTag, StringDecoder.decode("") + msg);
                LoadingHelper.dismissLoading();
            }

            @Override
            public void onAdLoaded() {
                LoadingHelper.dismissLoading();
                super.onAdLoaded();

                if (confirmAdWorker != null && activity != null) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            AdConfirmDialog dialog = new AdConfirmDialog(activity);
                            // The container is set unconditionally, which holds because this
                            // runnable is posted only from onAdLoaded.
                            dialog.setAdLayout(confirmAdWorker.getParams().getBannerContainer());

                            dialog.setClickListener(new LifecycleListener() {
                                @Override
                                public void onStart() {
                                    // Start hands off to the preloaded worker from
                                    // loadPreloadConfirmAd, which is shown only if ready.
                                    showConfirmAd();
                                }

                                @Override
                                public void onStop() {
                                    if(currentPage != null) {
                                        AnalyticsTracker.trackSevenFieldEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                                                currentPage.getData().getType(), currentPage.getData().getCategoryName(), currentPage.getData().getId(),
                                                currentPage.getData().getTitle(), currentPage.getData().getWpEntry());
                                    }
                                }

                                @Override
                                public void onReset() {
                                    if (currentPage != null) {
                                        AnalyticsTracker.trackSevenFieldEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                                                currentPage.getData().getType(), currentPage.getData().getCategoryName(), currentPage.getData().getId(),
                                                currentPage.getData().getTitle(), currentPage.getData().getWpEntry());
                                    }
                                    // The reward ad is requested before the true boolean event is
                                    // recorded; the event is recorded even if no reward ad was
                                    // ready.
                                    showRewardAd();
                                    AnalyticsTracker.trackStringBooleanEvent(StringDecoder.decode(""), true);
                                }
                            });
                            if (!activity.isFinishing()) {
                                dialog.show();
                                if (currentPage != null) {
                                    AnalyticsTracker.trackMixedFieldEvent(StringDecoder.decode(""), currentPage.getData().getType(), currentPage.getData().getCategoryName(),
                                            currentPage.getData().getId(), currentPage.getData().getTitle(), currentPage.getData().getWpEntry());
                                }
                                // Recorded on every successful show, outside the page null check,
                                // and before the banner is shown.
                                AnalyticsTracker.trackStringBooleanEvent(StringDecoder.decode(""), false);

                                confirmAdWorker.show(activity);
                            }
                        }
                    });
                    // Logged on the callback's thread right after posting, before the dialog
                    // necessarily appears.
                    LogUtils2.logd(logTag, StringDecoder.decode(""));
                }
            }
        });
        confirmAdWorker.load();
    }

    /**
     * 根据条件显示奖励广告
     */
    private void showConfirmAd() {
        Activity activity = activityRef.get();
        if (activity != null) {
            if (preloadConfirmAdWorker != null && preloadConfirmAdWorker.isReady()) {
                preloadConfirmAdWorker.show(activity);
            }
        }
    }

    /**
     * Loads the reward video worker without showing it; showRewardVideoAd displays it later. The
     * only callback with an effect beyond logging is onRewardFinish, which reports AD_ACTION_ASK
     * through onIndexSelected. Failed, skipped or unfinished videos therefore never reach the
     * listener.
     */
    public void loadRewardVideoAd(final DetailDataProvider currentPage, final IndexListener onActionListener) {
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (rewardVideoAdWorker != null) {
            rewardVideoAdWorker.destroy();
        }
        // createAdWorker takes no container here, unlike the banner loaders, because this worker
        // is shown full screen through show(activity).
        rewardVideoAdWorker = AdWorkerFactory.createAdWorker(activity,  StringDecoder.decode(""),  new SimpleAdListener() {
            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                LogUtils2.logd(logTag, StringDecoder.decode("") + msg);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtils2.logd(logTag, StringDecoder.decode(""));
            }


            @Override
            public void onAdShowFailed() {
                super.onAdShowFailed();
                LogUtils2.logd(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                LogUtils2.logd(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onRewardFinish() {
                super.onRewardFinish();
                LogUtils2.logd(logTag, StringDecoder.decode(""));
                // A null listener means the reward finishes with only a log line.
                if (onActionListener != null) {
                    onActionListener.onIndexSelected(AD_ACTION_ASK);
                }
            }

            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();
                LogUtils2.logd(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onStimulateSuccess() {
                super.onStimulateSuccess();
                LogUtils2.logd(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onVideoFinish() {
                super.onVideoFinish();
                LogUtils2.logd(logTag, StringDecoder.decode(""));
            }
        });
        rewardVideoAdWorker.load();
    }

    /**
     * Loads the plain video worker for showVideoAd; its listener only logs, so the caller learns
     * nothing about success or failure.
     */
    public void loadVideoAd() {
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (videoAdWorker != null) {
            videoAdWorker.destroy();
        }
        videoAdWorker = AdWorkerFactory.createAdWorker(activity,  StringDecoder.decode(""),  new SimpleAdListener() {
            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                LogUtils2.logd(logTag, StringDecoder.decode("") + msg);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtils2.logd(logTag, StringDecoder.decode(""));
            }

        });
        videoAdWorker.load();
    }

    /**
     * Mirrors loadRewardVideoAd for rewardAdWorker, except that a finished reward reports
     * AD_ACTION_ALERT. A caller that feeds that code into handleAction would open the alert
     * dialog.
     */
    public void loadRewardAd(final DetailDataProvider currentPage, final IndexListener onActionListener) {
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (rewardAdWorker != null) {
            rewardAdWorker.destroy();
        }
        rewardAdWorker = AdWorkerFactory.createAdWorker(activity,  StringDecoder.decode(""),  new SimpleAdListener() {
            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                LogUtils2.logd(logTag, StringDecoder.decode("") + msg);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtils2.logd(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onAdShowFailed() {
                super.onAdShowFailed();
                LogUtils2.logd(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                LogUtils2.logd(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onRewardFinish() {
                super.onRewardFinish();
                LogUtils2.logd(logTag, StringDecoder.decode(""));
                // onIndexSelected is used here, while requestAlertAd reports the same code through
                // onIndexChanged, so listeners can tell a finished reward from a direct request.
                if (onActionListener != null) {
                    onActionListener.onIndexSelected(AD_ACTION_ALERT);
                }
            }

            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();
                LogUtils2.logd(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onStimulateSuccess() {
                super.onStimulateSuccess();
                LogUtils2.logd(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onVideoFinish() {
                super.onVideoFinish();
                LogUtils2.logd(logTag, StringDecoder.decode(""));
            }
        });
        // Loading is asynchronous; until onAdLoaded fires, isReady stays false and showRewardAd
        // does nothing.
        rewardAdWorker.load();
    }

    public void release() {
    }

}
