/*
 * Connectivity broadcast receiver built for exactly one of two owners. With a WifiCampManager, it
 * only asks that manager to reschedule its stats upload. With a NetworkMonitor, it reads the
 * active network and posts message 200 (connected) or 201 (not connected) to the monitor's
 * handler, with the NetworkInfo attached.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;

/**
 * 网络变化广播：通知 NetworkMonitor 的监听者（200 已连接，201 已断开），或让 WifiCampManager 重新计时
 */
class ConnectivityReceiver extends BroadcastReceiver {

    private final NetworkMonitor monitor;
    private final WifiCampManager wifiCampManager;

    ConnectivityReceiver(NetworkMonitor monitor) {
        this.monitor = monitor;
        this.wifiCampManager = null;
    }

    ConnectivityReceiver(WifiCampManager wifiCampManager) {
        this.monitor = null;
        this.wifiCampManager = wifiCampManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (wifiCampManager != null) {
            wifiCampManager.scheduleStatsUpload(false);
            return;
        }
        // Without a handler there is nowhere to post, so the broadcast is dropped.
        if (monitor == null || monitor.handler == null) {
            return;
        }
        NetworkInfo info = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing service or a thrown lookup leaves info null, which is reported as 201.
            info = cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Message msg = monitor.handler.obtainMessage(info != null && info.isConnected() ? 200 : 201, info);
        monitor.handler.sendMessage(msg);
    }
}
