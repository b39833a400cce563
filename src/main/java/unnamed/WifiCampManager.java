/*
 * Tracks Wi-Fi sessions and reports their statistics to a registered ProgressListener. start2
 * creates the session store, the connectivity service, and a worker thread whose handler receives
 * scheduled upload messages. In mode 0 it also registers a connectivity receiver.
 * scheduleStatsUpload ends the session when the device is off Wi-Fi, switches it when the network
 * key changes, and otherwise posts message 2 now or after the refresh interval. tryUpload reports
 * and saves when forced or when all its time checks pass. stop undoes start2. start2 must run
 * before the other methods, which otherwise find handler or statsStore null.
 */
package unnamed;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.HandlerThread;
import android.os.Message;

public class WifiCampManager {

    /**
     * 30 seconds in debug builds and 30 minutes (1,800,000 ms) otherwise.
     */
    private static final long refreshIntervalMs = AppConfig.getInstance().isDebug() ? 30 * 1000L : 30 * 60 * 1000L;
    /**
     * One lock shared by all instances guards callback, so setting, clearing and reporting do not
     * interleave.
     */
    private static final Object LOCK = new Object();
    WifiCampHandler handler;
    private Context context;
    private SessionTimer statsStore;
    private ConnectivityManager connectivityManager;
    private ProgressListener callback;
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(WifiCampManager.this);
    private HandlerThread workThread;

    public WifiCampManager(Context context) {
        this.context = context;
    }

    private void reportStatsData() {
        synchronized (WifiCampManager.LOCK) {
            if (callback != null) {
                callback.update(statsStore.getKey(), statsStore.getStartTime(), statsStore.getDuration());
            }
        }
    }

    private void stopMonitoring() {
        // Pending messages 1 and 2 are dropped before the receiver is unregistered, so no queued
        // upload runs after monitoring stops.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        if (handler.hasMessages(2)) {
            handler.removeMessages(2);
        }
        context.unregisterReceiver(connectivityReceiver);
    }

    private boolean isDataStale() {
        // When the data check is off this returns true, so it never blocks tryUpload.
        // Long.MAX_VALUE means unset and falls back to two days (172,800,000 ms).
        if (AppConfig.getInstance().isDataCheckEnabled()) {
            long limit = AppConfig.getInstance().getDataStaleLimitMs();
            if (limit == Long.MAX_VALUE) {
                limit = 1000L * 3600 * 24 * 2;
            }
            // Accumulates the running session first, so the duration compared includes time since
            // the last update.
            statsStore.accumulate();
            return statsStore.getDuration() > limit;
        }
        return true;
    }

    final void scheduleStatsUpload(boolean immediate) {
        NetworkInfo networkInfo = null;
        try {
            // Without the network-state permission, or if the lookup throws, networkInfo stays
            // null and is treated below as being off Wi-Fi.
            boolean permissionOK = context != null && context.getPackageManager()
                    .checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, context.getPackageName())
                    == PackageManager.PERMISSION_GRANTED;
            if (permissionOK && connectivityManager != null) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            }
        } catch (Exception e) {
        }

        if (statsStore == null) {
            return;
        }

        // Any network other than a connected Wi-Fi ends the current session and schedules nothing.
        if (networkInfo == null || networkInfo.getType() != ConnectivityManager.TYPE_WIFI || !networkInfo.isConnected()) {
            statsStore.end();
            return;
        }
        String key = NetworkKeyUtil.getNetworkKey(context, 1);
        // A new or changed network key starts a session under that key, so statistics stay per
        // network.
        if (statsStore.getKey() == null || !statsStore.getKey().equals(key)) {
            statsStore.switchKey(key);
        }
        long delay = refreshIntervalMs;
        // Removing any pending message 2 keeps at most one upload queued. A later call restarts
        // the delay.
        if (handler.hasMessages(2)) {
            handler.removeMessages(2);
        }
        Message msg = handler.obtainMessage(2);
        // The immediate flag rides along in the message so the handler can tell a forced report
        // from a periodic one.
        msg.obj = immediate;
        if (immediate) {
            handler.sendMessage(msg);
        } else {
            handler.sendMessageDelayed(msg, delay);
        }
    }

    private void registerConnectivityReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(connectivityReceiver, filter);
    }

    /**
     * Example: last report at time T with a limit of two days means true only once more than
     * 172,800,000 ms have passed since T.
     */
    private boolean isLastReportExpired() {
        long startTime = statsStore.getLastTime();
        long exData = AppConfig.getInstance().getReportExpireMs();
        if (exData == Long.MAX_VALUE) {
            exData = 1000L * 3600 * 24 * 2;
        }
        return System.currentTimeMillis() - startTime > exData;
    }

    private int getCampMode() {
        try {
            // A context that is not an AppThreads throws ClassCastException, which is caught and
            // gives mode 0.
            AppThreads adThreads = (AppThreads) context;
            return adThreads.getMode();
        } catch (Exception ex) {
            return 0;
        }
    }

    private boolean isWifiSessionDue() {
        long currentTime = System.currentTimeMillis();
        long startTime = statsStore.getStartTime();
        long interval = AppConfig.getInstance().getSessionIntervalMs();
        if (interval == Long.MAX_VALUE) {
            interval = refreshIntervalMs;
        }
        String key = statsStore.getKey();
        String wifiKey = NetworkKeyUtil.getNetworkKey(context, 1);
        // Due only while the stored key still matches the current Wi-Fi key and the session has
        // run at least the interval. With the default 30-minute interval, a session started 31
        // minutes ago on the same network is due.
        return key != null && key.equals(wifiKey) && currentTime - startTime >= interval;
    }

    final void tryUpload(boolean force) {
        // && binds tighter than ||, so force skips the three time checks but never the
        // isWifiEnabled check.
        if (AppConfig.getInstance().isWifiEnabled() && (force || isWifiSessionDue() && isLastReportExpired() && isDataStale())) {
            reportStatsData();
            // The report time is marked and saved after reporting, which restarts the
            // isLastReportExpired window.
            statsStore.markLastTime();
            statsStore.save();
        }
    }

    public void start2() {
        statsStore = new SessionTimer(context);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        workThread = new HandlerThread("WifiCampStatics");
        workThread.start();
        this.handler = new WifiCampHandler(WifiCampManager.this, workThread.getLooper());
        int mode = getCampMode();
        // The receiver is registered only in mode 0, and stop unregisters it only in mode 0, so
        // the two calls stay paired.
        if (mode == 0) {
            registerConnectivityReceiver();
        }
    }

    public void clearCallback() {
        synchronized (WifiCampManager.LOCK) {
            this.callback = null;
        }
    }

    public void stop() {
        int mode = getCampMode();
        if (mode == 0) {
            stopMonitoring();
        }
        connectivityManager = null;
        // statsStore is reset, not nulled, so a later scheduleStatsUpload still finds a store.
        statsStore.reset();
        if (workThread != null) {
            // quitSafely lets messages already due finish but drops delayed ones, so a pending
            // periodic upload never runs.
            workThread.quitSafely();
            workThread = null;
        }
    }

    public void reportNow() {
        scheduleStatsUpload(true);
    }

    public void setCallback(ProgressListener callback) {
        synchronized (WifiCampManager.LOCK) {
            this.callback = callback;
        }
    }

}
