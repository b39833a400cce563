/*
 * Sets static and video wallpapers from a WallPaperSourceBean record, either straight from its
 * source URL or after downloading the file first. Each set method picks its path by type:
 * TYPE_VIDEO uses the record's URL as it is, and any other value calls the matching
 * request*Download method. That method checks the URL, gets a permission when needed, downloads
 * into a pictures or DCIM file and reports through an on*Downloaded handler. The URL or local path
 * then goes to StaticWallpaperSetter or VideoWallpaperHelper, and every WallpaperCallback call is
 * posted to the UI thread through ThreadUtils. Video paths store flags in MMVK before applying.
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
import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.view.LoadingHelper;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringLookup;
import com.obraren.tool.utils.DebugLog;
import com.obraren.wallpapersdk.service.VideoWallpaperService;
import com.obraren.wallpapersdk.service.WallpaperTaskCallback;

import java.io.File;

import unnamed.WallpaperCallback;
import unnamed.VideoWallpaperHelper;
import unnamed.StaticWallpaperSetter;

/**
 * 壁纸设置工具类，封装设置静态动态壁纸逻辑
 */
public class WallpaperSetHelper {

    /**
     * Type codes that the set methods compare with their int type argument; the Integer is
     * unboxed, so a type of 2 takes the no-download branch and any other value downloads first.
     */
    public static final Integer TYPE_STATIC = 1;
    public static final Integer TYPE_VIDEO = 2;

    public static WallpaperSetHelper instance;

    /**
     * Lazily creates the one shared helper; the second null check inside the lock stops two
     * threads that both saw null from each creating an instance.
     */
    public static WallpaperSetHelper getInstance() {
        if (instance == null) {
            synchronized (WallpaperSetHelper.class) {
                if (instance == null) {
                    instance = new WallpaperSetHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 设置静态壁纸
     *
     * @param hasDialog 是否显示提示
     */
    public void setStaticWallpaper(final Activity activity, final WallPaperSourceBean.RecordsBean recordsBean, int type, final WallpaperCallback callback, boolean hasDialog, int source) {
        // With hasDialog the shared LoadingHelper indicator is used; without it, the download
        // branch shows a ProgressHelper view instead.
        if (hasDialog) {
            LoadingHelper.showLoading(StringLookup.decode(""));
        }

        if (type == TYPE_VIDEO) {
            // The MMVK flag is written as false before any static wallpaper is set, here and again
            // in the download branch.
            MMVK.INSTANCE.putBoolean(StringLookup.decode(""), false);
            // Setting runs on AsyncTask's shared pool so the UI thread is not blocked; the
            // activity must implement WallpaperTaskCallback, or the cast throws on that pool
            // thread.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    boolean success = StaticWallpaperSetter.trySetWallpaper(
                            recordsBean.getSourceUrl(),
                            source,
                            (WallpaperTaskCallback) activity
                    );
                    // When trySetWallpaper returns false, the same URL is handed to
                    // setWallpaperForResult on the activity with request code 1002.
                    if (!success) {
                        StaticWallpaperSetter.setWallpaperForResult(
                                recordsBean.getSourceUrl(),
                                activity,
                                1002
                        );
                    }
                }
            });
            // The callback is posted at once, without waiting for the pool task, so onSuccess with
            // a null file can arrive before the wallpaper is actually set.
            if (callback != null) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(recordsBean, null);
                    }
                });
            }
        } else {
            // No progress view is shown for an activity that is already finishing.
            if (!hasDialog && !activity.isFinishing()) {
                ProgressHelper.show(activity);
            }
            // hasDialog is passed as false so requestStaticDownload shows no loading state of its
            // own; the download result drives this anonymous callback.
            requestStaticDownload(recordsBean, new WallpaperCallback() {
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public void onSuccess(WallPaperSourceBean.RecordsBean parentBean, File file) {
                    MMVK.INSTANCE.putBoolean(StringLookup.decode(""), false);
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                            // The progress view has to be shown from the UI thread, so the pool
                            // task posts it and goes straight on to set the wallpaper without
                            // waiting for it.
                            ThreadUtils.runInUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!activity.isFinishing()) {
                                        ProgressHelper.show(activity);
                                    }
                                }
                            });
                            boolean success = StaticWallpaperSetter.trySetWallpaper(
                                    file.getAbsolutePath(),
                                    source,
                                    (WallpaperTaskCallback) activity
                            );
                            if (!success) {
                                StaticWallpaperSetter.setWallpaperForResult(file.getAbsolutePath(),
                                        activity,
                                        1002);
                            }
                        }
                    });
                    if (callback != null) {
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // The caller gets the downloaded file here, after the set task has
                                // been queued.
                                callback.onSuccess(parentBean, file);
                            }
                        });
                    }
                    JsonUtils2.convert(parentBean, WallPaperSourceBean.RecordsBean.class).setSourceUrl(file.getAbsolutePath());
                }

                @Override
                public void onFail() {
                    if (callback != null) {
                        ThreadUtils.runInUIThread(() -> callback.onFail());
                    }
                    // On failure the progress view from the download branch is dismissed after
                    // onFail is posted.
                    ProgressHelper.dismiss();
                }
            }, false, TYPE_VIDEO);
        }
    }

    /**
     * 设置视频壁纸
     */
    public void setVideoWallpaper(final Activity activity, final WallPaperSourceBean.RecordsBean recordsBean,
                                  final boolean useSoundState, int type, final WallpaperCallback callback,
                                  boolean hasDialog, final int source) {
        if (hasDialog) {
            LoadingHelper.showLoading(StringLookup.decode(""));
        }
        if (type == TYPE_VIDEO) {
            // Flags are stored before applyVideoWallpaper is called, in both branches, using the
            // sound state and source given by the caller.
            saveWallpaperFlags(useSoundState, source);
            // The listener reports the outcome; onApplied receives its own activity argument,
            // which shadows the outer parameter.
            VideoWallpaperHelper.applyVideoWallpaper(recordsBean.getSourceUrl(), useSoundState, activity, 1000, new VideoWallpaperHelper.VideoWallpaperListener() {
                @Override
                public void onApplied(Activity activity) {
                    // On success the service is notified and the activity finishes with RESULT_OK,
                    // which is delivered to whoever started it for a result.
                    if (activity != null) {
                        VideoWallpaperService.notifyApplied(activity);
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }

                @Override
                public void onError(String msg) {
                    // Errors are only shown through LoadingHelper; the WallpaperCallback is not
                    // told about them.
                    LoadingHelper.showError(msg);
                }
            }, source);
            // As in the static path, onSuccess is posted without waiting for the listener, so it
            // can run before onApplied or onError.
            if (callback != null) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(recordsBean, null);
                    }
                });
            }
        } else {
            if (!hasDialog && !activity.isFinishing()) {
                ProgressHelper.show(activity);
            }
            // The downloaded file's absolute path replaces the source URL as the input to
            // applyVideoWallpaper.
            requestVideoDownload(recordsBean, new WallpaperCallback() {
                @Override
                public void onSuccess(WallPaperSourceBean.RecordsBean parentBean, File file) {
                    saveWallpaperFlags(useSoundState, source);

                    VideoWallpaperHelper.applyVideoWallpaper(file.getAbsolutePath(), useSoundState, activity, 1000, new VideoWallpaperHelper.VideoWallpaperListener() {
                        @Override
                        public void onApplied(Activity activity) {
                            if (activity != null) {
                                VideoWallpaperService.notifyApplied(activity);
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            LoadingHelper.showError(msg);
                        }
                    }, source);
                    if (callback != null) {
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(parentBean, file);
                            }
                        });
                    }
                    JsonUtils2.convert(parentBean, WallPaperSourceBean.RecordsBean.class).setSourceUrl(file.getAbsolutePath());
                }

                @Override
                public void onFail() {
                    if (callback != null) {
                        ThreadUtils.runInUIThread(() -> callback.onFail());
                    }
                    ProgressHelper.dismiss();
                }
            }, false, TYPE_VIDEO);
        }
    }

    /**
     * 下载静态壁纸
     */
    public void requestStaticDownload(final WallPaperSourceBean.RecordsBean recordsBean, final WallpaperCallback callback, final boolean hasDialog, final int type) {
        // A null record, an empty URL or a URL with neither prefix returns at once, without a
        // loading state or any callback, so a caller waiting on the callback hears nothing.
        if (recordsBean == null) {
            return;
        }
        if (TextUtils.isEmpty(recordsBean.getSourceUrl())) {
            return;
        }

        // The URL must start with one of the two prefixes that StringLookup returns.
        if (!recordsBean.getSourceUrl().startsWith(StringLookup.decode("")) && !recordsBean.getSourceUrl().startsWith(StringLookup.decode(""))) {
            return;
        }
        if (hasDialog) {
            LoadingHelper.showLoading(StringLookup.decode(""));
        }

        // The file name is worked out once, before the permission branch, so the granted-now path
        // and the granted-later path download to the same file.
        final String fileName = FileNameResolver.getFileName(recordsBean.getSourceUrl());
        // If the permission is already held, the download starts now; otherwise it is requested,
        // and the download starts only once it is granted.
        if (PermissionUtils.isGranted(StringLookup.decode(""))) {
            downloadStaticWallpaper(recordsBean, callback, hasDialog, type, fileName);
        } else {
            PermissionUtils.permission(StringLookup.decode(""))
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            downloadStaticWallpaper(recordsBean, callback, hasDialog, type, fileName);
                        }

                        @Override
                        public void onDenied() {
                            // On denial an error is shown and onFail is posted, so the set
                            // methods' anonymous callback dismisses its progress view.
                            LoadingHelper.showError(StringLookup.decode(""));
                            if (callback != null) {
                                ThreadUtils.runInUIThread(() -> callback.onFail());
                            }
                        }
                    }).request();
        }
    }

    /**
     * 下载视频壁纸
     */
    public void requestVideoDownload(final WallPaperSourceBean.RecordsBean recordsBean, final WallpaperCallback callback, final boolean hasDialog, final int type) {
        // The same checks and permission flow as requestStaticDownload, but the download goes to a
        // DCIM file.
        if (recordsBean == null) {
            return;
        }
        if (TextUtils.isEmpty(recordsBean.getSourceUrl())) {
            return;
        }

        if (!recordsBean.getSourceUrl().startsWith(StringLookup.decode("")) && !recordsBean.getSourceUrl().startsWith(StringLookup.decode(""))) {
            return;
        }
        if (hasDialog) {
            LoadingHelper.showLoading(StringLookup.decode(""));
        }

        final String fileName = FileNameResolver.getFileName(recordsBean.getSourceUrl());
        if (PermissionUtils.isGranted(StringLookup.decode(""))) {
            downloadVideoWallpaper(recordsBean, callback, hasDialog, type, fileName);
        } else {
            PermissionUtils.permission(StringLookup.decode(""))
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            downloadVideoWallpaper(recordsBean, callback, hasDialog, type, fileName);
                        }

                        @Override
                        public void onDenied() {
                            LoadingHelper.showError(StringLookup.decode(""));
                            if (callback != null) {
                                ThreadUtils.runInUIThread(() -> callback.onFail());
                            }
                        }
                    }).request();
        }
    }

    /**
     * 下载静态壁纸
     */
    private void downloadStaticWallpaper(final WallPaperSourceBean.RecordsBean recordsBean, final WallpaperCallback callback,
                                         final boolean hasDialog, final int type, String fileName) {
        // downloadToPictures reports the resulting file, or null, to onStaticDownloaded; the type
        // argument is not passed on.
        FileDownloadUtil.downloadToPictures(recordsBean.getSourceUrl(), CachePathUtils.getPicturesFile(fileName),
                file -> onStaticDownloaded(recordsBean, callback, hasDialog, file));
    }

    /**
     * 下载视频壁纸
     */
    private void downloadVideoWallpaper(final WallPaperSourceBean.RecordsBean recordsBean, final WallpaperCallback callback,
                                        final boolean hasDialog, final int type, String fileName) {
        // The video counterpart writes into the DCIM location from CachePathUtils and reports to
        // onVideoDownloaded.
        FileDownloadUtil.downloadToDcim(recordsBean.getSourceUrl(), CachePathUtils.getDcimFile(fileName),
                file -> onVideoDownloaded(recordsBean, callback, hasDialog, file));
    }

    /**
     * 静态壁纸下载完成回调，file 为空表示下载失败
     */
    private void onStaticDownloaded(WallPaperSourceBean.RecordsBean recordsBean,
                                    WallpaperCallback callback, final boolean hasDialog, File file) {
        // On success the callback receives the original recordsBean, while onVideoDownloaded
        // passes the copy made by JsonUtils2.convert.
        if (file != null) {
            final WallPaperSourceBean.RecordsBean parentBean = JsonUtils2.convert(recordsBean, WallPaperSourceBean.RecordsBean.class);
            DebugLog.log(StringLookup.decode(""), StringLookup.decode("") + file.getAbsolutePath());
            if (callback != null) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(recordsBean, file);
                    }
                });
            }

            // The success message appears only when the caller asked for a dialog; the set methods
            // pass false here.
            if (hasDialog) {
                LoadingHelper.showSuccess(StringLookup.decode(""));
            }
            // The broadcast follows the posted callback, so the callback may run before or after
            // it.
            broadcastFileUpdate(file);
        } else {
            if (callback != null) {
                ThreadUtils.runInUIThread(() -> callback.onFail());
            }
            if (hasDialog) {
                LoadingHelper.showError(StringLookup.decode(""));
            }
        }
    }

    /**
     * 视频壁纸下载完成回调，file 为空表示下载失败
     */
    private void onVideoDownloaded(WallPaperSourceBean.RecordsBean recordsBean,
                                   WallpaperCallback callback, final boolean hasDialog, File file) {
        if (file != null) {
            // A copy of the record is made with JsonUtils2.convert, and that copy, not the
            // original, goes to onSuccess.
            final WallPaperSourceBean.RecordsBean parentBean = JsonUtils2.convert(recordsBean, WallPaperSourceBean.RecordsBean.class);
            DebugLog.log(StringLookup.decode(""), StringLookup.decode("") + file.getAbsolutePath());
            if (callback != null) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(parentBean, file);
                    }
                });
            }

            if (hasDialog) {
                LoadingHelper.showSuccess(StringLookup.decode(""));
            }
            broadcastFileUpdate(file);
        } else {
            // A null file means the download failed, so onFail is posted and, with a dialog, an
            // error is shown.
            if (callback != null) {
                ThreadUtils.runInUIThread(() -> callback.onFail());
            }
            if (hasDialog) {
                LoadingHelper.showError(StringLookup.decode(""));
            }
        }
    }

    /**
     * 存储动态壁纸声音状态
     *
     * @param voiceState 声音状态
     */
    private void saveWallpaperFlags(boolean voiceState, int source) {
        // Each source value selects which flags are written; for example, source 3 with voiceState
        // true writes false to the second and third flags, source 1 writes false to the first flag
        // and the negated state to the third, and any value other than 1, 2 or 3 writes nothing.
        if (source == 1) {
            MMVK.INSTANCE.putBoolean(StringLookup.decode(""), false);
        }
        if (source == 2 || source == 3) {
            MMVK.INSTANCE.putBoolean(StringLookup.decode(""), !voiceState);
        }
        if (source == 1 || source == 3) {
            MMVK.INSTANCE.putBoolean(StringLookup.decode(""), !voiceState);
        }
    }

    /**
     * 发送携带文件 Uri 的广播
     */
    private void broadcastFileUpdate(File file) {
        // An intent with the action from StringLookup and the file's Uri is sent through the
        // application context, so no activity is needed.
        Intent intent = new Intent();
        intent.setAction(StringLookup.decode(""));
        intent.setData(Uri.fromFile(file));
        Utils.getApp().sendBroadcast(intent);
    }
}
