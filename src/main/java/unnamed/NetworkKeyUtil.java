package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 当前网络的标识：类型 1 为 WiFi（取 BSSID 的哈希），取不到时为 null
 */
class NetworkKeyUtil {

    static String getNetworkKey(Context context, int type) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return null;
            }
            if (type == 1 && info.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wm == null ? null : wm.getConnectionInfo();
                String bssid = wifiInfo == null ? null : wifiInfo.getBSSID();
                return bssid == null ? null : "wifi_" + Integer.toHexString(bssid.hashCode());
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
