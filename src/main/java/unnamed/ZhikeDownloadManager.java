/*
 * Tracks app downloads for zhike ads in a process-wide singleton keyed by download URL.
 * startDownloadOrInstall registers a task in downloadBeans, lazily attaches downloadListener and
 * actionReceiver, then launches the installed app, starts a download, or opens the installer for
 * an already downloaded file. Downloader callbacks drive the progress notification, and its pause
 * button sends a broadcast back to actionReceiver, which pauses or resumes that URL. downloadBeans
 * and notifyKeys are shared by these paths and are guarded by synchronizing on downloadBeans in
 * addTask, showNotification and onProgress. startDownloadQueue filters a list of ads and downloads
 * them one after another by chaining a finish listener.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.charge_obraren.StringDecoder;
import com.obraren.sceneadsdk.R;
import com.xm.ark.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.xm.ark.adcore.ad.adsources.zhike_ad.data.ZhikeAdInfo;
import com.xm.ark.adcore.ad.adsources.zhike_ad.download.ZhikeDownloadBean;
import com.xm.ark.adcore.ad.adsources.zhike_ad.download.ZhikeDownloadRecorder;
import com.xm.ark.adcore.ad.adsources.zhike_ad.download.ZhikeDownloadUtils;
import com.xm.ark.adcore.installReminder.InstallReminderManager;
import com.xm.ark.adcore.installReminder.data.InstallAppData;
import com.xm.ark.adcore.utils.common.ByteSizeFormatter;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ZhikeDownloadManager {
    /**
     * downloadAction and packageExtraKey are put on the button intent in createPendingIntent, and
     * downloadAction is also the action in the receiver's filter.
     */
    private static final String downloadAction = StringDecoder.decode("");
    private static final String packageExtraKey = StringDecoder.decode("");
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ZhikeDownloadManager instance;
    /**
     * Set once by registerActionReceiver, so the listener and receiver are added at most once per
     * instance.
     */
    private volatile boolean receiverRegistered;
    private final Context appContext;
    /**
     * URLs that get a progress notification; only filled when addTask is called with toNotify
     * true, and showNotification returns early for any other URL.
     */
    private Set<String> notifyKeys = new HashSet<>();
    /**
     * Keyed by download URL; the first addTask for a URL wins, and later calls for the same URL
     * keep its original app and package names.
     */
    private final Map<String, ZhikeDownloadBean> downloadBeans = new HashMap<>();
    /**
     * Downloader callbacks shared by every download; each looks up the bean for the URL, so URLs
     * never added through addTask get no notification or event.
     */
    private DownloadStateListener downloadListener = new DownloadStateListener() {
        @Override
        public void onStart(String url) {
            showNotification(url);
            ZhikeDownloadBean downloadBean = downloadBeans.get(url);
            if (downloadBean != null) {
                reportInstallEvent(StringDecoder.decode(""), downloadBean.getPackageName());
            }
        }

        @Override
        public void onCancel(String url) {
            cancelNotification(url);
            ZhikeDownloadBean downloadBean = downloadBeans.get(url);
            if (downloadBean != null) {
                reportInstallEvent(StringDecoder.decode(""), downloadBean.getPackageName());
            }
        }

        @Override
        public void onPause(String url) {
            showNotification(url);
            ZhikeDownloadBean downloadBean = downloadBeans.get(url);
            if (downloadBean != null) {
                reportInstallEvent(StringDecoder.decode(""), downloadBean.getPackageName());
            }
        }

        @Override
        public void onProgress(String url, int percent, long totalSize) {
            synchronized (downloadBeans) {
                ZhikeDownloadBean downloadBean = downloadBeans.get(url);
                if (downloadBean != null) {
                    // Throttles redraws to at most one per second per URL: with a last update at 0
                    // ms, a callback at 1200 ms redraws and resets the time, while one at 1800 ms
                    // is skipped.
                    if (System.currentTimeMillis() - downloadBean.getLastUpdateTime() > 1000) {
                        showNotification(url);
                        downloadBean.setLastUpdateTime(System.currentTimeMillis());
                    }
                }

            }
        }

        @Override
        public void onComplete(String url) {
            // The progress notification is removed first, then the finished file is handed to
            // InstallReminderManager under the bean's package name.
            cancelNotification(url);
            ZhikeDownloadBean downloadBean = downloadBeans.get(url);
            if (downloadBean != null) {
                reportInstallEvent(StringDecoder.decode(""), downloadBean.getPackageName());
                InstallAppData apkData = new InstallAppData();
                apkData.setAdSource(StringDecoder.decode(""));
                apkData.setPackageName(downloadBean.getPackageName());
                apkData.setFilePath(ZhikeDownloadUtils.getFilePath(downloadBean.getDownloadUrl()));
                InstallReminderManager.getInstance().scan(apkData);
                File f = new File(ZhikeDownloadUtils.getFilePath(downloadBean.getDownloadUrl()));
                // The follow-up call only happens when the downloaded path exists as a regular
                // file.
                if (appContext != null && f.exists() && f.isFile()) {
                    reportOpenEvent(StringDecoder.decode(""), downloadBean.getPackageName());
                }
            }
        }
    };

    /**
     * Captured once at construction, so every notification from this instance shows the same time
     * rather than the time of each refresh.
     */
    private long startTime = System.currentTimeMillis();

    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The analytics hook runs before any early return so every delivery is seen by it.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent == null || intent.getAction() == null) {
                return;
            }
            // Only the pause-button broadcast is handled; its extra carries the URL of the
            // notification that was tapped.
            if (intent.getAction().equals(StringDecoder.decode(""))) {
                String url = intent.getStringExtra(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(url)) {
                    // -2: paused, so the click resumes the download
                    boolean start = ZhikeDownloadUtils.getDownloadState(url) == -2;
                    if (start) {
                        // Resuming goes through startDownload; the URL is already in
                        // downloadBeans, so addTask returns early and the stored names are kept.
                        startDownload(url, null, null);
                    } else {
                        ZhikeDownloadUtils.getDownloader(context).pause(url);
                        // Redraw after pausing so the state text and button label follow the new
                        // state.
                        showNotification(url);
                    }
                }
            }
        }
    };
    /**
     * A ConcurrentHashMap so putAdPlan and openAdPlan need no extra lock; entries are keyed by
     * whatever key the caller passes.
     */
    private Map<String, AdPlanDto> adPlans = new ConcurrentHashMap<>();

    private ZhikeDownloadManager(Context context) {
        // Keeps only the application context, so the singleton never holds on to an activity.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Builds the broadcast sent by the pause button; the category is the app's package name,
     * matching the filter in registerActionReceiver. The request code is the URL's notification id
     * shifted right by two, e.g. 40 gives 10, and FLAG_UPDATE_CURRENT replaces the extras of an
     * existing PendingIntent with that code.
     */
    private PendingIntent createPendingIntent(String url) {

        Intent intent = new Intent();
        intent.putExtra(packageExtraKey, url);
        intent.setAction(downloadAction);
        intent.addCategory(appContext.getPackageName());
        int requestCode = (ZhikeDownloadUtils.getNotificationId(url) >> 2);

        // The hooks before and after let the analytics SDK record the PendingIntent built in
        // between.
        PushAutoTrackHelper.hookIntentGetBroadcast(appContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext,requestCode ,intent ,PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, appContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;

    }

    /**
     * 显示下载进度条
     */
    private void showNotification(String url) {
        // The whole build runs under the lock, so it cannot interleave with addTask or onProgress
        // for the same bean.
        synchronized (downloadBeans) {
            if (!notifyKeys.contains(url)) {
                return;
            }
            ZhikeDownloadBean downloadBean = downloadBeans.get(url);
            if (downloadBean == null) {
                return;
            }

            try {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext,StringDecoder.decode(""));
                RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.sceneadsdk_zhike_download_notification_layout);
                // The later setAutoCancel(true) overrides the earlier false, so tapping the
                // notification dismisses it.
                builder
                        .setAutoCancel(false)
                        .setCustomContentView(remoteViews)
                        .setWhen(startTime)
                        .setOngoing(false)
                        .setAutoCancel(true)
                        .setChannelId(StringDecoder.decode(""))
                        .setSmallIcon(android.R.drawable.stat_sys_download);

                //绑定自定义通知布局的数据
                remoteViews.setTextViewText(R.id.download_name,downloadBean.getAppName());

                //大小信息
                long totalSize = ZhikeDownloadUtils.getTotalSize(url);
                long downloadedSize = ZhikeDownloadUtils.getDownloadedSize(url);
                // The decoded pattern receives the downloaded size first and the total size
                // second, each passed through ByteSizeFormatter with argument 1.
                remoteViews.setTextViewText(R.id.download_size_info,
                        String.format(StringDecoder.decode(""),
                                ByteSizeFormatter.format(downloadedSize, 1),
                                ByteSizeFormatter.format(totalSize, 1))
                );

                //绑定进度
                int progress = ZhikeDownloadUtils.getProgress(url);
                // Max is 100, so getProgress is shown as a percentage on a determinate bar.
                remoteViews.setProgressBar(R.id.download_notification_progressbar, 100,progress, false);

                //标题随下载状态
                int state = ZhikeDownloadUtils.getDownloadState(url);
                // Default texts, replaced below when the state is -2, the paused state.
                String btnTxt = StringDecoder.decode("");
                String stateTxt = StringDecoder.decode("");
                if(state == -2){
                    stateTxt = StringDecoder.decode("");
                    btnTxt = StringDecoder.decode("");
                }
                remoteViews.setTextViewText(R.id.download_state,stateTxt);
                remoteViews.setTextViewText(R.id.pause_btn,btnTxt);

                //监听点击事件
                remoteViews.setOnClickPendingIntent(R.id.pause_btn,this.createPendingIntent(url));

                //处理通知栏
                Notification notification = builder.build();

                NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(StringDecoder.decode(""));
                // A channel is needed from Android 8 on; creating it on every redraw is allowed
                // because re-creating an existing channel with the same values changes nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(StringDecoder.decode(""), StringDecoder.decode(""),
                            NotificationManager.IMPORTANCE_LOW);
                    channel.enableVibration(false);
                    notificationManager.createNotificationChannel(channel);
                }
                // The id depends only on the URL, so each redraw replaces the previous
                // notification and cancelNotification removes the same one.
                int notificationId = ZhikeDownloadUtils.getNotificationId(url);
                notificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(notificationManager,notificationId,notification);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Double-checked locking; the context is used only on the first call, and contexts passed
     * later are ignored.
     */
    public static ZhikeDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ZhikeDownloadManager.class) {
                if (instance == null) {
                    instance = new ZhikeDownloadManager(context);
                }
            }
        }
        return instance;
    }



    private void registerActionReceiver() {
        if (!receiverRegistered) {
            // The listener is attached before any download starts through startDownloadOrInstall,
            // so its first callbacks are not missed.
            ZhikeDownloadUtils.getDownloader(appContext).addListener(downloadListener);
            IntentFilter filter = new IntentFilter();
            filter.addAction(downloadAction);
            filter.addCategory(appContext.getPackageName());
            // only this app's own notification buttons reach the receiver
            ContextCompat.registerReceiver(appContext, actionReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    private void cancelNotification(String url) {
        try {
            // Failures, such as a missing service, are printed and swallowed.
            NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(StringDecoder.decode(""));
            int notificationId = ZhikeDownloadUtils.getNotificationId(url);
            notificationManager.cancel(notificationId);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * A duplicate URL returns before notifyKeys is touched, so a URL first added with toNotify
     * false cannot get a notification later; recordTask runs only for new URLs.
     */
    private void addTask(String url, String appName, String packageName, boolean toNotify) {
        synchronized (downloadBeans) {
            if (downloadBeans.containsKey(url)) {
                return;
            }
            downloadBeans.put(url, new ZhikeDownloadBean(url, appName, packageName));
            if (toNotify) {
                notifyKeys.add(url);
            }
        }
        ZhikeDownloadRecorder.getInstance().recordTask(packageName);
    }

    public void putAdPlan(String url, AdPlanDto adPlan) {
        adPlans.put(url, adPlan);
    }

    public void reportInstallEvent(String adSource, String packageName) {
    }

    public void reportOpenEvent(String adSource, String packageName) {
    }

    /**
     * Sends the ad's id as a string, type and position, plus a map holding the source and package
     * under decoded keys; any exception, including a null plan, is swallowed.
     */
    public void reportAdEvent(String adSource, ZhikeAdInfo plan){
        try {

            Map<String, Object> eventGroupJson = new HashMap<>();
            eventGroupJson.put(StringDecoder.decode(""), adSource);
            eventGroupJson.put(StringDecoder.decode(""),plan.getPackageName());
            AdEventReporter.getInstance(appContext).report(String.valueOf(plan.getAdId()),plan.getAdType(), plan.getPosition(),eventGroupJson);
        }catch (Exception e){

        }
    }

    /**
     * 连续下载序列
     */
    public void startDownloadQueue(List<ZhikeAdInfo> ads, int concurrentSize) {

        // Ads are taken in list order while fewer than concurrentSize are chosen and the URL is
        // not tracked, not installed and not downloaded; e.g. with concurrentSize 2 and ads A
        // (installed), B, C, D, it picks B and C and logs A and D as skipped.
        final List<ZhikeAdInfo> subAds = new ArrayList<>();
        // downloadInfo0 collects every package for the summary log; downloadInfo1 collects only
        // the chosen packages with their URLs.
        StringBuilder downloadInfo0 = new StringBuilder();
        StringBuilder downloadInfo1 = new StringBuilder();
        for (ZhikeAdInfo i : ads) {
            downloadInfo0.append(StringDecoder.decode(""));
            downloadInfo0.append(i.getPackageName());
            downloadInfo0.append(StringDecoder.decode(""));
            if (subAds.size() < concurrentSize &&
                    !downloadBeans.containsKey(i.getDownloadUrl()) &&
                    !AppUtils.isAppInstall(appContext, i.getPackageName()) &&
                    !ZhikeDownloadUtils.isDownloaded(i.getDownloadUrl())
            ) {
                subAds.add(i);
                downloadInfo1.append(StringDecoder.decode(""));
                downloadInfo1.append(i.getPackageName());
                downloadInfo1.append(StringDecoder.decode(""));
                downloadInfo1.append(i.getDownloadUrl());
                downloadInfo1.append(StringDecoder.decode(""));
            } else {
                LogUtils.logw(null, StringDecoder.decode("")+ i.getPackageName());
            }
        }
        LogUtils.logw(null,StringDecoder.decode("")+ concurrentSize + StringDecoder.decode("")+ downloadInfo0.toString());
        // Returning on an empty selection is what makes subAds.get(0) below valid.
        if (subAds.size() == 0) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        } else {
            LogUtils.logi(null, StringDecoder.decode("")+ subAds.size() + StringDecoder.decode("")+ downloadInfo1.toString());
        }


        // downloads the selected ads one after another
        BaseDownloadTask.FinishListener listener = new BaseDownloadTask.FinishListener() {
            private int i = 0;

            @Override
            public void over(BaseDownloadTask task) {
                // Detaches from the finished task so this listener is not invoked for it again.
                task.removeFinishListener(this);
                task.setListener(null);
                // When the task carries a tag under key 999, an error-level log and one event are
                // written; otherwise an info log and a different event.
                if (task.getTag(999) != null) {
                    LogUtils.loge(null, StringDecoder.decode("")+ i + StringDecoder.decode("")+ task.getTag() + StringDecoder.decode("")+ task.getPath());
                    ZhikeAdInfo p = subAds.get(i);
                    reportAdEvent(StringDecoder.decode(""),p);
                } else {
                    LogUtils.logi(null, StringDecoder.decode("")+ i + StringDecoder.decode("")+ task.getTag() + StringDecoder.decode("")+ task.getPath());
                    ZhikeAdInfo p = subAds.get(i);
                    reportAdEvent(StringDecoder.decode(""),p);
                }

                // The queue advances after either outcome, so one failed download does not stop
                // the rest; after the last ad only a closing log is written.
                i += 1;
                if (i < subAds.size()) {
                    ZhikeAdInfo p = subAds.get(i);
                    LogUtils.logi(null, StringDecoder.decode("") + i + StringDecoder.decode("")+ p.getPackageName() + StringDecoder.decode("")+ p.getDownloadUrl());
                    reportAdEvent(StringDecoder.decode(""),p);
                    ZhikeDownloadUtils.getDownloader(appContext).downloadWithListener(p.getDownloadUrl(), p.getPackageName(), this);
                } else {
                    LogUtils.logi(null, StringDecoder.decode("")+ i + StringDecoder.decode(""));
                }

            }
        };
        // Only the first ad is started here; queue downloads bypass addTask, so they get no bean
        // and no notification.
        ZhikeAdInfo p = subAds.get(0);
        LogUtils.logi(null, StringDecoder.decode("")+ p.getPackageName() + StringDecoder.decode("")+ p.getDownloadUrl());
        ZhikeDownloadUtils.getDownloader(appContext).downloadWithListener(p.getDownloadUrl(), p.getPackageName(), listener);
    }

    /**
     * Returns true only when putAdPlan stored a plan under the given key.
     */
    public boolean openAdPlan(String adSource) {

        AdPlanDto adPlan = adPlans.get(adSource);
        if (adPlan != null) {
            reportOpenEvent(StringDecoder.decode(""), adSource);
            return true;
        }
        return false;
    }

    /**
     * Starts without a notification; the parameters are reordered to match startDownloadOrInstall.
     */
    public void startDownload(String url, String packageName, String appName) {
        startDownloadOrInstall(url, appName, packageName, false);
    }

    /**
     * addTask and registerActionReceiver run before the branch, so the bean and listener exist
     * before any download begins.
     */
    public void startDownloadOrInstall(String url, String appName, String packageName, boolean toNotify) {
        LogUtils.logi(null, StringDecoder.decode("")+ packageName + StringDecoder.decode("")+ url);
        addTask(url, appName, packageName, toNotify);
        registerActionReceiver();
        if (AppUtils.isAppInstall(appContext, packageName)) {
            AppUtils.launchApp(appContext, packageName);
            reportInstallEvent(StringDecoder.decode(""), packageName);
        } else if (!ZhikeDownloadUtils.isDownloaded(url)) {
            ZhikeDownloadUtils.getDownloader(appContext).download(url, appName, false);
            // The toast is shown right after the download is requested, not when it finishes.
            ToastUtils.makeText(appContext, StringDecoder.decode(""), 0).show();
        } else {
            // The file is already on disk, so the installer opens at once and the file is passed
            // to InstallReminderManager, just as onComplete does.
            File apkFile = new File(ZhikeDownloadUtils.getFilePath(url));
            AppUtils.gotoInstall(appContext, apkFile);
            reportOpenEvent(StringDecoder.decode(""), packageName);
            InstallAppData apkData = new InstallAppData();
            apkData.setAdSource(StringDecoder.decode(""));
            apkData.setPackageName(packageName);
            apkData.setFilePath(ZhikeDownloadUtils.getFilePath(url));
            InstallReminderManager.getInstance().scan(apkData);
        }
    }
}
