/*
 * Enqueues downloads through the system DownloadManager on a new background thread and keeps track
 * of each download id and its optional tag. When a tracked download completes, the receiver passes
 * the file to the install flow. When a package-added broadcast names a tag that was marked for
 * auto-install, that app is launched. The two receivers are registered when the singleton is
 * built. Once no tagged download is outstanding and no auto-launch is waiting, the helper
 * unregisters them, clears its state and drops the singleton, so the next getInstance builds a
 * fresh helper.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.common.IConstants;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

// 下载管理器
public class DownloadHelper {
    /**
     * Holds tags, not paths: one entry is added for each tagged enqueue and removed when that
     * download completes. Together with autoInstallPackages it decides when the helper tears
     * itself down.
     */
    private List<String> pendingPaths; // 未完成下载的包名
    /**
     * Filled only when autoInstall is true. The package receiver matches entries against installed
     * package names, so a tag launches an app only if it equals that app's package name.
     */
    private
    // 安装完成后自动启动的包名
    List<String> autoInstallPackages;

    private Context appContext;

    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver completeReceiver;
    /**
     * Maps a download id to its tag so the completion receiver knows which pending tag to drop.
     * Untagged downloads have no entry.
     */
    private ConcurrentHashMap<Long,String> pendingTags;
    /**
     * Ids enqueued by this instance. Completion broadcasts for any other id are ignored.
     */
    private final Set<Long> enqueuedIds = Collections.synchronizedSet(new HashSet<Long>());
    private DownloadManager downloadManager;
    private static volatile DownloadHelper instance;

    /**
     * The application context is kept so the singleton never holds an activity. Receivers are
     * registered here, so they listen from the moment the helper exists.
     */
    private DownloadHelper(Context context) {
        this.appContext = context.getApplicationContext();
        this.pendingPaths = Collections.synchronizedList(new ArrayList<String>());
        this.autoInstallPackages = Collections.synchronizedList(new ArrayList<String>());
        this.pendingTags = new ConcurrentHashMap<Long, String>();
        this.registerReceivers();
    }

    /**
     * Runs on the thread started by downloadAsync. The name falls back to the current time in
     * milliseconds when title is null, and a suffix is added unless the name already ends with it.
     * Any failure records nothing and only shows a toast.
     */
    private void enqueueDownload(final  String title,String url,String tag,boolean autoInstall){
        if (this.downloadManager == null) {
            this.downloadManager = (DownloadManager) appContext.getSystemService(StringDecoder.decode(""));
        }
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            String filename = title == null ? String.valueOf(System.currentTimeMillis()) : title;
            if (!filename.endsWith(StringDecoder.decode(""))) {
                filename += StringDecoder.decode("");
            }
            request.setDestinationInExternalPublicDir(IConstants.Dir.DOWNLOAD, filename);
            request.setDescription((title != null ? title : "") + StringDecoder.decode(""));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(""));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            // The id is recorded before the tags so that a quick completion broadcast can already
            // be matched.
            long downloadId = this.downloadManager.enqueue(request);
            this.enqueuedIds.add(downloadId);
            // With a null or empty tag the download is still tracked by id, but it adds nothing
            // that keeps the helper alive.
            if(!TextUtils.isEmpty(tag)){
                this.pendingTags.put(downloadId,tag);
                this.pendingPaths.add(tag);
                if(autoInstall) {
                    this.autoInstallPackages.add(tag);
                }
            }
        } catch (Exception e) {
            // The toast is posted to the main looper because this code runs on a worker thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    ToastUtils.makeText(appContext, title+StringDecoder.decode(""), 0).show();
                }
            });
        }
    }

    /**
     * Double-checked locking on the volatile field. The context matters only on first creation;
     * later calls ignore it.
     */
    public static DownloadHelper getInstance(Context s) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(s);
                }
                return instance;
            }
        }
        return instance;
    }

    /**
     * Meant to run once per instance, because unregistering a receiver that is no longer
     * registered throws. Clearing instance makes the next getInstance build a new helper with new
     * receivers.
     */
    private void unregisterAll() {
        this.appContext.unregisterReceiver(this.packageReceiver);
        this.appContext.unregisterReceiver(this.completeReceiver);
        this.pendingPaths.clear();
        this.autoInstallPackages.clear();
        this.pendingTags.clear();
        this.enqueuedIds.clear();
        instance = null;
    }

    /**
     * Tears down at once, even if downloads or launches are still pending.
     */
    public static void release() {
        if (instance != null) {
            instance.unregisterAll();
        }
    }

    private void registerReceivers() {
        // 应用安装
        this.packageReceiver = new BroadcastReceiver() {
            // The package name is the scheme-specific part of the intent data. The app is launched
            // only if that name was queued for auto-install, and the entry is removed first so the
            // idle check sees it gone.
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if(intent.getAction().equals(StringDecoder.decode(""))) {
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if(autoInstallPackages.contains(packageName)) {
                        AppUtils.launchApp(context, packageName);
                        autoInstallPackages.remove(packageName);
                        releaseIfIdle();
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        filter.addDataScheme(StringDecoder.decode(""));
        this.appContext.registerReceiver(this.packageReceiver, filter);
        // 下载完成
        this.completeReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if(intent.getAction().equals(StringDecoder.decode(""))) {
                    // A missing extra gives -1, which is never in enqueuedIds, so the broadcast is
                    // dropped.
                    long downloadId = intent.getLongExtra(StringDecoder.decode(""), -1L);
                    // remove both tests membership and consumes the id, so each download is
                    // handled at most once.
                    if(!enqueuedIds.remove(downloadId)) {
                        return;
                    }
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    String path = null;
                    try {
                        cursor = downloadManager.query(query);
                        if(cursor.moveToFirst()) {
                            if(Build.VERSION.SDK_INT > 23) {
                                path = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                                if(path != null) {
                                    path = Uri.parse(path).getPath();
                                }
                            } else {
                                path = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                            }
                        }
                    } catch (Exception e) {
                        // If the query fails, path stays null and install is skipped, but the
                        // bookkeeping below still runs.
                        e.printStackTrace();
                    } finally {
                        if(null != cursor) cursor.close();
                    }
                    if(path != null) {
                        AppUtils.gotoInstall(appContext, new File(path));
                    }

                    // For an untagged download the tag is null, and removing it changes nothing
                    // because only non-empty tags are ever added.
                    String tag = pendingTags.get(downloadId);
                    pendingPaths.remove(tag);
                    releaseIfIdle();
                }
            }
        };
        this.appContext.registerReceiver(this.completeReceiver, new IntentFilter(StringDecoder.decode("")));
    }

    /**
     * Idle means every tagged download has completed and every auto-launch has happened.
     */
    private void releaseIfIdle() {
        boolean idle = this.pendingPaths.isEmpty() && this.autoInstallPackages.isEmpty();
        if(idle) {
            this.unregisterAll();
        }
    }

    /**
     * Starts a new thread for each call and returns at once. Enqueue errors show up only as a
     * toast.
     */
    public void downloadAsync(final String title, final String url, String tag,boolean autoInstall) {
        new Thread(new Runnable() {
            public void run() {
                enqueueDownload(title,url,tag,autoInstall);
            }
        }).start();
    }
}
