/*
 * Holds the parameters an integrating app hands to the SDK, filled through the nested Builder and
 * read back through getters. Every Builder setter writes straight into one SceneAdParams instance,
 * and build() returns that same instance without validating or copying anything. Several getters
 * expose fields under other names: sceneKey is read by getPrdid and getAk, appSecret by
 * getWxSecret, and appId by getWxAppId. A group of platform getters return fixed null or false
 * values. Ad-platform keys are looked up per source through AdSourceIdConfigManager each time they
 * are asked for.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;

import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.keeplive.KeepAlive;

import java.util.List;

import unnamed.AdSourceIdConfigManager;

/**
 * 接入方交给 SDK 的初始化参数
 */
public class SceneAdParams {

    /**
     * Separate from debugMode: debug() sets this flag and debugMode() sets the other, and each has
     * its own getter.
     */
    private boolean debug;
    private boolean debugMode;
    private Class<? extends Activity> mainActivityClass;
    private Class<? extends IBeforeLogoutHint> beforeLogoutHint;
    /**
     * Written only by Builder.sceneKey and returned by both getPrdid and getAk, so those two
     * getters always agree.
     */
    private String prdid;
    /**
     * Written by Builder.appSecret, not by a method named wxSecret, and read back through
     * getWxSecret.
     */
    private String wxSecret;
    private Runnable onPreload;
    /**
     * Written by Builder.userType and exposed as getNetMode. Left unset it stays 0, the
     * formal-user value in getNetMode's comment.
     */
    private int userType;
    private String flavor;
    /**
     * Builder.channel fills this field and getActivityChannel reads it. channelId goes to the
     * separate field below, which getChannel reads, so the two channel setters are easy to swap by
     * mistake.
     */
    private String activityChannel;
    private String channelId;
    private String pushId;
    private int requestCode;
    private String adPlaceId;
    private String appName;
    private String subtitle;
    private String accessToken;
    private String uploadUrl;
    private String hostUrl;
    /**
     * Read back through getSk, the secret paired with the app key from getAk.
     */
    private String secretKey;
    private String versionTag;
    private String bucket;
    private String extra;
    /**
     * Like onPreload and onNetworkInit, this stays null unless the Builder set it, so in-package
     * readers must null-check before running it.
     */
    private Runnable onInitialized;
    private Runnable onNetworkInit;
    private boolean splashEnabled;
    private boolean hideAds;
    /**
     * Filled by Builder.appId and returned by getWxAppId.
     */
    private String wxAppId;
    private String userId;
    private String token;
    private String deviceId;
    private String imei;
    private String oaid;
    private String mac;
    private String androidId;
    private String country;
    private String province;
    private String city;
    private String district;
    private boolean enableSkip;
    private String contentUrl;
    private boolean nativeAd;
    private boolean useCache;
    private KeepAlive.Listener keepAliveListener;
    private String scheme;
    private String deepLink;
    private String referrer;
    private String campaign;
    private int statusMode;

    public static Builder builder() {
        return new Builder();
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public Class<? extends Activity> getMainActivityClass() {
        return mainActivityClass;
    }

    public Class<? extends IBeforeLogoutHint> getBeforeLogoutHint() {
        return beforeLogoutHint;
    }

    /**
     * 产品ID，即场景 SDK 的 app key
     */
    public String getPrdid() {
        return prdid;
    }

    /**
     * Returns the same prdid value as getPrdid, the scene key passed to Builder.sceneKey.
     */
    public String getAk() {
        return prdid;
    }

    /**
     * Returns the value given to Builder.secretKey, or null if that was never called.
     */
    public String getSk() {
        return secretKey;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getWxSecret() {
        return wxSecret;
    }

    /**
     * 包渠道标识
     */
    public String getActivityChannel() {
        return activityChannel;
    }

    /**
     * 包渠道ID（当前渠道）
     */
    public String getChannel() {
        return channelId;
    }

    /**
     * 0 正式用户，1 测试用户
     */
    public int getNetMode() {
        // Read from the field set by Builder.userType, and 0 when that setter was not used.
        return userType;
    }

    public String getAppName() {
        return appName;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getExtra() {
        return extra;
    }

    public String getOaid() {
        return oaid;
    }

    public String getCity() {
        return city;
    }

    /**
     * Package-private like the two hooks below, so only same-package SDK code can fetch these
     * callbacks. Each is null when its Builder method was not called.
     */
    Runnable getOnPreload() {
        return onPreload;
    }

    Runnable getOnInitialized() {
        return onInitialized;
    }

    Runnable getOnNetworkInit() {
        return onNetworkInit;
    }

    /**
     * 广告平台的 appId/appKey/appSecret/appWebKey（来自广告源配置）
     */
    public List<String> getKeysByAdSource(String adSource) {
        // Looks up the config on every call instead of caching it here, so a config the manager
        // holds later is picked up on the next call.
        AdSourceIDConfig config = AdSourceIdConfigManager.getInstance().getAdSourceConfig(adSource);
        // Returns null when the manager has no config for this source name, so callers must check
        // before reading entries from the list.
        return config != null ? config.toList() : null;
    }

    // 以下参数接入方不经构建器设置，平台 ID 由 getKeysByAdSource 取得

    public String getCsjAppId() {
        // Always returns null whatever was passed to the Builder; the same holds for every
        // platform ID getter down to getRewardUnit.
        return null;
    }

    public String getGdtAppId() {
        return null;
    }

    public String getKuaiShouAppId() {
        return null;
    }

    public String getkuaiShouAppKey() {
        return null;
    }

    public String getkuaiShouAppWebKey() {
        return null;
    }

    public String getShuMengAppKey() {
        return null;
    }

    public String getShumeiAppId() {
        return null;
    }

    /**
     * Always returns null, so callers that look for a shumeng init callback here never get one.
     */
    public ShumengInitListener getShumengInitListener() {
        return null;
    }

    public CurrentStepHandle getCurrentStepHandle() {
        return null;
    }

    public String getRewardUnit() {
        return null;
    }

    /**
     * Fixed false, as is isDisableAndroidId; no Builder method changes either value.
     */
    public boolean isSupportGroupPackages() {
        return false;
    }

    public boolean isDisableAndroidId() {
        return false;
    }

    /**
     * 数盟设备ID获取结果
     */
    public interface ShumengInitListener {
        /**
         * Reports whether the shumeng device ID was obtained, and the cdid value that came with
         * it.
         */
        void onInit(boolean success, String cdid);
    }

    /**
     * 提供接入方当前步数
     */
    public interface CurrentStepHandle {
        /**
         * Returns the integrating app's current step count as a string.
         */
        String get();
    }

    /**
     * Every setter assigns one field on the shared instance and returns this for chaining. Setters
     * can be called in any order, and a repeated call overwrites the earlier value.
     */
    public static class Builder {
        /**
         * Created once per Builder; every setter writes into it and build() hands it out.
         */
        private final SceneAdParams p = new SceneAdParams();

        public Builder debug(boolean debug) {
            p.debug = debug;
            return this;
        }

        public Builder mainActivity(Class<? extends Activity> mainActivityClass) {
            p.mainActivityClass = mainActivityClass;
            return this;
        }

        public Builder logoutHandler(Class<? extends IBeforeLogoutHint> beforeLogoutHint) {
            p.beforeLogoutHint = beforeLogoutHint;
            return this;
        }

        /**
         * Stored as prdid, which getPrdid and getAk read back.
         */
        public Builder sceneKey(String sceneKey) {
            p.prdid = sceneKey;
            return this;
        }

        /**
         * Despite its name, this sets wxSecret, which getWxSecret returns.
         */
        public Builder appSecret(String appSecret) {
            p.wxSecret = appSecret;
            return this;
        }

        public Builder onPreload(Runnable onPreload) {
            p.onPreload = onPreload;
            return this;
        }

        public Builder userType(int userType) {
            p.userType = userType;
            return this;
        }

        public Builder flavor(String flavor) {
            p.flavor = flavor;
            return this;
        }

        /**
         * Sets activityChannel, read by getActivityChannel; channelId() below sets the field
         * getChannel reads.
         */
        public Builder channel(String channel) {
            p.activityChannel = channel;
            return this;
        }

        public Builder channelId(String channelId) {
            p.channelId = channelId;
            return this;
        }

        public Builder pushId(String pushId) {
            p.pushId = pushId;
            return this;
        }

        public Builder requestCode(int requestCode) {
            p.requestCode = requestCode;
            return this;
        }

        public Builder adPlaceId(String adPlaceId) {
            p.adPlaceId = adPlaceId;
            return this;
        }

        public Builder appName(String appName) {
            p.appName = appName;
            return this;
        }

        public Builder subtitle(String subtitle) {
            p.subtitle = subtitle;
            return this;
        }

        public Builder debugMode(boolean debugMode) {
            p.debugMode = debugMode;
            return this;
        }

        public Builder accessToken(String accessToken) {
            p.accessToken = accessToken;
            return this;
        }

        public Builder uploadUrl(String uploadUrl) {
            p.uploadUrl = uploadUrl;
            return this;
        }

        public Builder hostUrl(String hostUrl) {
            p.hostUrl = hostUrl;
            return this;
        }

        public Builder secretKey(String secretKey) {
            p.secretKey = secretKey;
            return this;
        }

        public Builder versionTag(String versionTag) {
            p.versionTag = versionTag;
            return this;
        }

        public Builder bucket(String bucket) {
            p.bucket = bucket;
            return this;
        }

        public Builder extra(String extra) {
            p.extra = extra;
            return this;
        }

        public Builder onInitialized(Runnable onInitialized) {
            p.onInitialized = onInitialized;
            return this;
        }

        public Builder onNetworkInit(Runnable onNetworkInit) {
            p.onNetworkInit = onNetworkInit;
            return this;
        }

        public Builder splashEnabled(boolean splashEnabled) {
            p.splashEnabled = splashEnabled;
            return this;
        }

        public Builder hideAds(boolean hideAds) {
            p.hideAds = hideAds;
            return this;
        }

        /**
         * Stored as wxAppId and returned by getWxAppId.
         */
        public Builder appId(String appId) {
            p.wxAppId = appId;
            return this;
        }

        public Builder userId(String userId) {
            p.userId = userId;
            return this;
        }

        public Builder token(String token) {
            p.token = token;
            return this;
        }

        public Builder deviceId(String deviceId) {
            p.deviceId = deviceId;
            return this;
        }

        public Builder imei(String imei) {
            p.imei = imei;
            return this;
        }

        public Builder oaid(String oaid) {
            p.oaid = oaid;
            return this;
        }

        public Builder mac(String mac) {
            p.mac = mac;
            return this;
        }

        public Builder androidId(String androidId) {
            p.androidId = androidId;
            return this;
        }

        public Builder country(String country) {
            p.country = country;
            return this;
        }

        public Builder province(String province) {
            p.province = province;
            return this;
        }

        public Builder city(String city) {
            p.city = city;
            return this;
        }

        public Builder district(String district) {
            p.district = district;
            return this;
        }

        public Builder enableSkip(boolean enableSkip) {
            p.enableSkip = enableSkip;
            return this;
        }

        public Builder contentUrl(String contentUrl) {
            p.contentUrl = contentUrl;
            return this;
        }

        public Builder nativeAd(boolean nativeAd) {
            p.nativeAd = nativeAd;
            return this;
        }

        public Builder useCache(boolean useCache) {
            p.useCache = useCache;
            return this;
        }

        public Builder keepAliveListener(KeepAlive.Listener keepAliveListener) {
            p.keepAliveListener = keepAliveListener;
            return this;
        }

        public Builder scheme(String scheme) {
            p.scheme = scheme;
            return this;
        }

        public Builder deepLink(String deepLink) {
            p.deepLink = deepLink;
            return this;
        }

        public Builder referrer(String referrer) {
            p.referrer = referrer;
            return this;
        }

        public Builder campaign(String campaign) {
            p.campaign = campaign;
            return this;
        }

        public Builder statusMode(int statusMode) {
            p.statusMode = statusMode;
            return this;
        }

        public SceneAdParams build() {
            // Returns the builder's own instance rather than a copy. Setter calls made on this
            // Builder after build() change the params already handed out, and calling build twice
            // yields the same object.
            return p;
        }
    }
}
