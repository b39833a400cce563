/*
 * Plain data holder for a bid request: request items with network identifiers, the app's identity,
 * and device details. Its public fields hold no logic.
 */
package unnamed;

import java.util.List;

/**
 * Sigmob 竞价请求：请求项、应用信息与设备信息
 */
public class DeviceInfoRequest {

    /**
     * One entry per request, each with its own id and network details.
     */
    public List<RequestItem> requestItems;
    public AppInfo appInfo;
    public DeviceInfo deviceInfo;

    public static class RequestItem {
        public String requestId;
        public String ip;
        public String mac;
        public String wifiName;
    }

    public static class AppInfo {
        public String appKey;
        public String appName;
        public String packageName;
        public String versionName;
        public int type;
    }

    /**
     * Raw identifiers sit next to fields whose names end in Hash; nothing in this class fills or
     * checks either kind.
     */
    public static class DeviceInfo {
        public String userAgent;
        public int platform;
        public String brand;
        public String manufacturer;
        public String model;
        public String sdkType;
        public String osVersion;
        /**
         * The app's screen size and the whole screen size are kept as separate fields.
         */
        public int appScreenHeight;
        public int appScreenWidth;
        public int screenHeight;
        public int screenWidth;
        public String language;
        public String operator;
        public int networkCode;
        public String imei;
        public String imeiHash;
        public String oaid;
        public String oaidHash;
        public String androidId;
        public String androidIdHash;
    }
}
