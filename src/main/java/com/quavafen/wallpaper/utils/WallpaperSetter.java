/*
 * Applies a wallpaper described by a RecordsBean, either by starting it directly from its source
 * URL or by first downloading the source and then starting it from the local file. applyWallpaper
 * pairs with fetchWallpaper, which downloads to CachePathUtils.getDcimFile, and applyLiveWallpaper
 * pairs with fetchWallpaperFiles, which downloads to CachePathUtils.getPicturesFile. Each fetch
 * checks or requests a permission and then reports the result to the caller's WallpaperCallback on
 * the UI thread, records tracking events when showTips is set, and broadcasts the file's Uri on
 * success. Boolean flags may be written through MMVK.INSTANCE before each start.
 */
package com.quavafen.wallpaper.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.quavafen.wallpaper.bean.WallPaperSourceBean.RecordsBean;
import com.quavafen.wallpaper.view.ActionTracker;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.tool.utils.LogUtils2;
import com.obraren.wallpapersdk.service.LaunchListener;
import com.obraren.wallpapersdk.service.VideoWallpaperService;

import java.io.File;
import java.util.concurrent.Executor;

import unnamed.VideoWallpaperStarter;
import unnamed.WallpaperCallback;
import unnamed.WallpaperLauncher;

public class WallpaperSetter {
    /**
     * Compared against the int mode argument; the Integer is unboxed, so the comparison is
     * numeric.
     */
    public static final Integer MODE_STATIC = 1;
    public static final Integer MODE_LIVE = 2;
    /**
     * Created lazily by getInstance, the only place in this class that assigns it.
     */
    public static WallpaperSetter instance;

    /**
     * Sends an app-wide broadcast whose action is a decoded constant and whose data is the file
     * Uri of dstFile, using the application context from Utils.getApp so no Activity is needed.
     */
    private void broadcastFile(File dstFile){
        Intent scannerIntent = new Intent();
        scannerIntent.setAction(StringDecoder.decode(""));
        scannerIntent.setData(Uri.fromFile(dstFile));
        Utils.getApp().sendBroadcast(scannerIntent);
    }

    /**
     * Downloads the bean's source URL to the DCIM path for key; the resulting File, which the
     * handler treats as a failure when null, goes to onBeanFileDownloaded.
     */
    private void downloadToCache(RecordsBean bean, WallpaperCallback callback, boolean showTips, int configMode, String key) {
        FileDownloadUtil.downloadToDcim(bean.getSourceUrl(), CachePathUtils.getDcimFile(key), (result)->{
            onBeanFileDownloaded(bean, callback, showTips, result);
        });
    }

    /**
     * Completion handler for fetchWallpaperFiles. A non-null file is logged, passed with the
     * original bean to callback.onSuccess on the UI thread, tracked as a success if showTips is
     * set, and broadcast. A null file calls onFailure on the UI thread and is tracked as a failure
     * if showTips is set.
     */
    private void onFileDownloaded(RecordsBean bean, WallpaperCallback callback, boolean showTips, File result){
        if (result != null) {
            RecordsBean finalBean = JsonUtils2.convert(bean, RecordsBean.class);
            LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode("") + result.getAbsolutePath());
            if (callback != null) {
                ThreadUtils.runInUIThread(() -> {
                    callback.onSuccess(bean,result);
                });
            }
            if (showTips) {
                ActionTracker.trackSuccess(StringDecoder.decode(""));
            }

            broadcastFile(result);

        } else {
            if (callback != null) {
                ThreadUtils.runInUIThread(() -> callback.onFailure());
            }
            if (showTips) {
                ActionTracker.trackFailure(StringDecoder.decode(""));
            }
        }
    }


    private void downloadToFiles(RecordsBean bean, WallpaperCallback callback, boolean showTips, int configMode, String key) {
        FileDownloadUtil.downloadToPictures(bean.getSourceUrl(), CachePathUtils.getPicturesFile(key), (result)->{
            onFileDownloaded(bean, callback, showTips, result);
        });
    }

    /**
     * Same handling as onFileDownloaded for fetchWallpaper downloads, except that onSuccess
     * receives finalBean, a separate RecordsBean built by a JSON round trip, instead of the
     * caller's bean.
     */
    private void onBeanFileDownloaded(RecordsBean bean, WallpaperCallback callback, boolean showTips, File result) {
        if (result != null) {
            RecordsBean finalBean = JsonUtils2.convert(bean, RecordsBean.class);
            LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode("") + result.getAbsolutePath());
            if (callback != null) {
                ThreadUtils.runInUIThread(() -> {
                    callback.onSuccess(finalBean,result);
                });
            }
            if (showTips) {
                ActionTracker.trackSuccess(StringDecoder.decode(""));
            }
            broadcastFile(result);

        } else {
            if (callback != null) {
                ThreadUtils.runInUIThread(() -> callback.onFailure());
            }
            if (showTips) {
                ActionTracker.trackFailure(StringDecoder.decode(""));
            }
        }
    }

    /**
     * Writes boolean flags through MMVK.INSTANCE under decoded keys. configMode 1 sets the first
     * key to false and the third to !silently, 2 sets the second to !silently, 3 sets both the
     * second and third to !silently, and any other value writes nothing. Callers pass calcMd5 as
     * silently, so calcMd5 true with mode 3 stores false twice.
     */
    private void updateConfigFlags(boolean silently, int configMode) {
        if (configMode == 1) {
            MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), false);
        }
        if (configMode == 2 || configMode == 3) {
            MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), !silently);
        }
        if (configMode == 1 || configMode == 3) {
            MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), !silently);
        }
    }

    /**
     * Creates the shared instance on the first call, checking again inside a lock on the class.
     */
    public static WallpaperSetter getInstance() {
        if (instance == null) {
            synchronized (WallpaperSetter.class) {
                if (instance == null) {
                    instance = new WallpaperSetter();
                }
            }
        }
        return instance;
    }

    /**
     * Applies bean as a wallpaper. With loading true a start event is tracked and the loading
     * dialog of the download path is not shown. MODE_LIVE hands the remote source URL straight to
     * VideoWallpaperStarter; any other mode downloads it with fetchWallpaper first and starts the
     * local file instead.
     */
    public void applyWallpaper(Activity activity, RecordsBean bean, boolean calcMd5, int mode, WallpaperCallback callback, boolean loading, int configMode) {
        if(loading) {
            ActionTracker.trackStart(StringDecoder.decode(""));
        }

        if (mode == WallpaperSetter.MODE_LIVE) {
            updateConfigFlags(calcMd5, configMode);
            // 1000 is passed as given. onStarted attaches the activity it receives to
            // VideoWallpaperService, marks it RESULT_OK and finishes it.
            VideoWallpaperStarter.start(bean.getSourceUrl(), calcMd5, activity, 1000, new VideoWallpaperStarter.StarterListener() {
                @Override
                public void onError(String error) {
                    ActionTracker.trackFailure(error);
                }

                @Override
                public void onStarted(Activity activity) {
                    if (activity != null) {
                        VideoWallpaperService.attachActivity(activity);
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }
            }, configMode);
            // Success is posted as soon as start is requested, with a null file because nothing
            // was downloaded, and onError does not change it.
            if (callback != null) {
                ThreadUtils.runInUIThread(()->{
                    callback.onSuccess(bean,null);
                });
            }
        } else {
            // The dialog is shown only when the caller did not ask for the start event, and never
            // on an activity that is finishing.
            if(!loading && !activity.isFinishing()) {
                LoadingHelper.showEmptyLoading(activity);
            }
            // The download runs with showTips false and configMode MODE_LIVE, while the caller's
            // configMode is kept for updateConfigFlags and the starter. If the bean fails
            // fetchWallpaper's URL check, neither callback method runs.
            fetchWallpaper(bean, new WallpaperCallback() {
                @Override
                public void onSuccess(RecordsBean b,File result) {
                    // Flags are written only after a successful download, and the starter then
                    // gets the downloaded file's absolute path.
                    updateConfigFlags(calcMd5, configMode);
                    VideoWallpaperStarter.start(result.getAbsolutePath(), calcMd5, activity, 1000, new VideoWallpaperStarter.StarterListener() {
                        @Override
                        public void onError(String error) {
                            ActionTracker.trackFailure(error);
                        }

                        @Override
                        public void onStarted(Activity activity) {
                            if (activity != null) {
                                VideoWallpaperService.attachActivity(activity);
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }
                        }
                    }, configMode);
                    if (callback != null) {
                        ThreadUtils.runInUIThread(()->{
                            callback.onSuccess(b,result);
                        });
                    }
                    RecordsBean finalBean = JsonUtils2.convert(b, RecordsBean.class);
                    finalBean.setSourceUrl(result.getAbsolutePath());

                }

                // Download failure or a denied permission is forwarded to the caller on the UI
                // thread, and the dialog is dismissed.
                @Override
                public void onFailure() {
                    if (callback != null) {
                        ThreadUtils.runInUIThread(()->{
                            callback.onFailure();
                        });
                    }
                    LoadingHelper.dismissLoading();
                }
            }, false, WallpaperSetter.MODE_LIVE);

        }
    }

    /**
     * Downloads bean's source into the DCIM cache path and reports through onBeanFileDownloaded.
     * Returns at once, without calling callback, when bean is null, its URL is empty, or the URL
     * starts with neither decoded prefix.
     */
    public void fetchWallpaper(RecordsBean bean, WallpaperCallback callback, boolean showTips, int configMode) {
        if (bean == null || TextUtils.isEmpty(bean.getSourceUrl()) || !(bean.getSourceUrl().startsWith(StringDecoder.decode("")) || bean.getSourceUrl().startsWith(StringDecoder.decode("")))) {
            return;
        }

        if (showTips) {
            ActionTracker.trackStart(StringDecoder.decode(""));
        }
        // The cache file key is derived from the source URL by ToolStringHelper.
        String key = ToolStringHelper.getStringValue(bean.getSourceUrl());
        // With the permission already granted the download starts at once; otherwise it starts
        // from onGranted after the runtime request. A denial tracks a failure even when showTips
        // is false, then calls onFailure on the UI thread.
        if (PermissionUtils.isGranted(StringDecoder.decode(""))) {
            downloadToCache(bean, callback, showTips, configMode, key);
        } else {
            PermissionUtils.permission(StringDecoder.decode(""))
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            downloadToCache(bean, callback, showTips, configMode, key);
                        }

                        @Override
                        public void onDenied() {
                            ActionTracker.trackFailure(StringDecoder.decode(""));
                            if(callback != null) {
                                ThreadUtils.runInUIThread(()->{
                                    callback.onFailure();
                                });
                            }
                        }
                    }).request();
        }
    }

    /**
     * Same checks and permission flow as fetchWallpaper, but the file goes to
     * CachePathUtils.getPicturesFile and completion is handled by onFileDownloaded.
     */
    public void fetchWallpaperFiles(RecordsBean bean, WallpaperCallback callback, boolean showTips, int configMode) {
        if (bean == null || TextUtils.isEmpty(bean.getSourceUrl()) || !(bean.getSourceUrl().startsWith(StringDecoder.decode("")) || bean.getSourceUrl().startsWith(StringDecoder.decode("")))) {
            return;
        }

        if (showTips) {
            ActionTracker.trackStart(StringDecoder.decode(""));
        }
        String key = ToolStringHelper.getStringValue(bean.getSourceUrl());
        if (PermissionUtils.isGranted(StringDecoder.decode(""))) {
            downloadToFiles(bean, callback, showTips, configMode, key);
        } else {
            PermissionUtils.permission(StringDecoder.decode(""))
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            downloadToFiles(bean, callback, showTips, configMode, key);
                        }

                        @Override
                        public void onDenied() {
                            ActionTracker.trackFailure(StringDecoder.decode(""));
                            if(callback != null) {
                                ThreadUtils.runInUIThread(()->{
                                    callback.onFailure();
                                });
                            }
                        }
                    }).request();
        }
    }

    /**
     * Like applyWallpaper, but launches through WallpaperLauncher, and the cast requires activity
     * to implement LaunchListener. MODE_LIVE launches from the remote URL; other modes download
     * with fetchWallpaperFiles and launch from the local file.
     */
    public void applyLiveWallpaper(Activity activity, RecordsBean bean, int mode, WallpaperCallback callback, boolean loading, int configMode) {
        if (loading) {
            ActionTracker.trackStart(StringDecoder.decode(""));
        }
        if (mode == WallpaperSetter.MODE_LIVE) {
            // Stores false under a decoded key before launching, whatever configMode is.
            MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), false);
            Executor service = AsyncTask.THREAD_POOL_EXECUTOR;
            // The launch runs on AsyncTask.THREAD_POOL_EXECUTOR, off the calling thread. When
            // tryLaunch returns false, launchWithCode is called with the same URL and 1002.
            service.execute(() -> {
                boolean invoked = WallpaperLauncher.tryLaunch(bean.getSourceUrl(), configMode, (LaunchListener) activity);
                if (!invoked) {
                    WallpaperLauncher.launchWithCode(bean.getSourceUrl(), activity, 1002);
                }
            });
            // As in applyWallpaper, success is posted at once with a null file, without waiting
            // for the background launch.
            if (callback != null) {
                ThreadUtils.runInUIThread(()->{
                    callback.onSuccess(bean,null);
                });
            }
        } else {
            if(!loading && !activity.isFinishing()) {
                LoadingHelper.showEmptyLoading(activity);
            }

            fetchWallpaperFiles(bean, new WallpaperCallback() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.N)
                public void onSuccess(RecordsBean defaultBean, File result) {
                    MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), false);
                    Executor service = AsyncTask.THREAD_POOL_EXECUTOR;
                    service.execute(() -> {
                        // The worker posts the dialog back to the UI thread. Because showLoading
                        // ignores calls while a dialog is held, this creates one only if none is
                        // currently held.
                        ThreadUtils.runInUIThread(()->{
                            if(!activity.isFinishing()) {
                                LoadingHelper.showEmptyLoading(activity);
                            }
                        });

                        // Same tryLaunch-then-launchWithCode sequence as the MODE_LIVE branch,
                        // using the downloaded file's absolute path.
                        boolean invoked = WallpaperLauncher.tryLaunch(result.getAbsolutePath(), configMode, (LaunchListener) activity);
                        if (!invoked) {
                            WallpaperLauncher.launchWithCode(result.getAbsolutePath(), activity, 1002);
                        }
                    });

                    if (callback != null) {
                        ThreadUtils.runInUIThread(()->{
                            callback.onSuccess(defaultBean,result);
                        });
                    }
                    RecordsBean finalBean = JsonUtils2.convert(defaultBean, RecordsBean.class);
                    finalBean.setSourceUrl(result.getAbsolutePath());
                }

                // Download failure, including a denied permission in fetchWallpaperFiles, is
                // forwarded on the UI thread, and the dialog is dismissed.
                @Override
                public void onFailure() {
                    if (callback != null) {
                        ThreadUtils.runInUIThread(()->{
                            callback.onFailure();
                        });
                    }
                    LoadingHelper.dismissLoading();
                }
            }, false, WallpaperSetter.MODE_LIVE);
        }
    }
}
