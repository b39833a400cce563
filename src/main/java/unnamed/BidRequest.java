/*
 * Models a bid request as plain public fields that fastjson maps to the keys named in each
 * JSONField annotation, so those key strings, not the Java names, fix the JSON layout. Nested
 * static classes hold the app, the device with its location and extra ids, the list of impressions
 * with optional video limits, and request-level extensions. Nullable marks the parts that may be
 * left unset.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.charge_obraren.StringDecoder;

import java.util.List;

public class BidRequest {
    /*
     * 竞价ID
     */
    @JSONField(name = "id")
    public String id;

    /*
     * 广告位信息
     */
    @JSONField(name = "imp")
    public List<Impression> impressions;

    /*
     * 应用信息
     */
    @JSONField(name = "app")
    public App app;

    /**
     * The device that sends the request; its nested class lists the user agent, addresses, screen
     * size, ids and extras.
     */
    @JSONField(name = "device")
    public Device device;

    /*
     * 接受的货币类型，参考ISO-4217列表
     */
    @Nullable
    @JSONField(name = "cur")
    public List<String> currencies;

    /**
     * Request-level extension fields, written under the "ext" key.
     */
    @JSONField(name = "ext")
    public Extension ext;

    /**
     * Booleans here are boxed, so each can stay null when unknown instead of reading as false.
     */
    public static class Extension {
        @JSONField(name = "buyer_id")
        public String buyerId;

        @Nullable
        @JSONField(name = "support_splash_zoomout")
        public Boolean supportSplashZoomOut;

        @Nullable
        @JSONField(name = "opensdk_ver")
        public String openSdkVersion;

        @Nullable
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;

        @Nullable
        @JSONField(name = "support_h265")
        public Boolean supportH265;
    }

    /**
     * Connection type, width and height are primitive ints, so they are always written, as 0 when
     * never set.
     */
    public static class Device {
        /*
         * 设备的user agent
         */
        @JSONField(name = "ua")
        public String userAgent;

        /*
         * IPv4地址
         */
        @JSONField(name = "ip")
        public String ip;

        /*
         * IPv6地址
         */
        @JSONField(name = "ipv6")
        public String ipv6;

        /*
         * 网络连接类型
         */
        @JSONField(name = "connectiontype")
        public int connectionType;

        /*
         *  设备型号
         */
        @Nullable
        @JSONField(name = "model")
        public String model;

        /*
         * 操作系统
         */
        @Nullable
        @JSONField(name = "os")
        public String os = StringDecoder.decode("");
        /*
         * 操作系统版本
         */
        @Nullable
        @JSONField(name = "osv")
        public String osVersion;

        /*
         * 设备的语言
         */
        @Nullable
        @JSONField(name = "language")
        public String language;

        /*
         *  设备宽度
         */
        @JSONField(name = "w")
        public int width;

        /*
         * 设备高度
         */
        @JSONField(name = "h")
        public int height;

        @Nullable
        @JSONField(name = "geo")
        public Geo geo;

        /*
         * 制造商
         */
        @Nullable
        @JSONField(name = "make")
        public String make;

        /*
         * 设备类型
         */
        @Nullable
        @JSONField(name = "devicetype")
        public String deviceType;

        /*
         * 广告跟踪id
         */
        @JSONField(name = "ifa")
        public String ifa;

        /*
         * 设备其他信息
         */
        @JSONField(name = "ext")
        public DeviceExt ext;

        /**
         * Extra device identifiers and the time zone, nested under the device's own "ext" key.
         */
        public static class DeviceExt {
            /*
             * android id
             */
            @JSONField(name = "android_id")
            public String androidId;

            @JSONField(name = "oaid")
            public String oaid;

            /*
             * 设备时区
             */
            @Nullable
            @JSONField(name = "time_zone")
            public String timeZone;
        }

        /**
         * Coordinates are strings rather than numbers, so they are written as whatever text is
         * assigned; the longitude key is "long".
         */
        public static class Geo {
            /*
             * 纬度
             */
            @JSONField(name = "lat")
            public String latitude;

            /**
             * 经度
             */
            @JSONField(name = "long")
            public String longitude;

            /**
             * 国家编码
             */
            @JSONField(name = "country")
            public String country;
        }

    }

    /**
     * Names the requesting app by id and package name; the display name may be left out.
     */
    public static class App {
        /*
         * app id
         */
        @JSONField(name = "id")
        public String id;

        /*
         * app包名
         */
        @JSONField(name = "bundle")
        public String bundle;

        /*
         * app名称
         */
        @Nullable
        @JSONField(name = "name")
        public String name;
    }

    /**
     * One ad slot being bid on; the request carries a list of these.
     */
    public static class Impression {
        /*
         * 曝光ID
         */
        @JSONField(name = "id")
        public String id;
        /*
         * 广告位ID
         */
        @JSONField(name = "tagid")
        public String tagId;

        /*
         * 底价货币类型
         */
        @JSONField(name = "bidfloorcur")
        public String bidFloorCur;

        /**
         * Video limits for this slot, which may be absent.
         */
        @Nullable
        @JSONField(name = "video")
        public Video video;

        /**
         * Width and height are primitive ints and so default to 0, while the duration bounds are
         * boxed and may stay null.
         */
        public static class Video {
            /*
             * 宽度
             */
            @JSONField(name = "w")
            public int width;

            /*
             * 高度
             */
            @JSONField(name = "h")
            public int height;

            /*
             * 最小播放时长
             */
            @Nullable
            @JSONField(name = "minduration")
            public Integer minDuration;

            /*
             * 最大播放时长
             */
            @Nullable
            @JSONField(name = "maxduration")
            public Integer maxDuration;
        }
    }
}
