/*
 * Routes messages on the given looper to WifiCampManager: what 1 reschedules the stats upload, and
 * what 2 attempts an upload.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * WiFi 停留统计的工作线程消息：1 重新计时，2 尝试上报（obj 为是否强制）
 */
class WifiCampHandler extends Handler {

    private final WifiCampManager manager;

    WifiCampHandler(WifiCampManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            manager.scheduleStatsUpload(false);
        } else if (msg.what == 2) {
            // Only a Boolean TRUE obj forces the upload; null or any other object means not
            // forced.
            manager.tryUpload(Boolean.TRUE.equals(msg.obj));
        }
    }
}
