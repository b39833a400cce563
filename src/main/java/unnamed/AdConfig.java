/*
 * Answers ad on/off questions from server feature flags and reads ad identifiers from the bucket
 * package config. Several methods are aliases: isDisabled and isAdEnabled derive from
 * isAdDisabled, isBannerEnabled from isEnabled, isRestricted from isSuppressed, and the SDK and
 * interstitial checks from isPremium. Because isPremium returns false, isSdkDisabled and
 * isInterstitialBlocked return false as well.
 */
package unnamed;

import com.obraren.tool.bucket.BucketConfig;
import com.obraren.tool.bucket.BucketManager;

/**
 * 广告开关与广告标识。
 * 开关取自服务端下发的三个开关（FeatureFlags：广告开关、加入、退出），标识取自包配置（BucketConfig）。
 * 付费去广告：应用内没有购买途径，始终按未付费处理。
 */
public class AdConfig {

    /**
     * 服务端广告开关打开时关闭广告
     */
    public static boolean isAdDisabled() {
        return FeatureFlags.isAdSwitch();
    }

    public static boolean isDisabled() {
        return isAdDisabled();
    }

    public static boolean isAdEnabled() {
        return !isAdDisabled();
    }

    /**
     * 服务端是否已加入
     */
    public static boolean isEnabled() {
        return FeatureFlags.isOptedIn();
    }

    public static boolean isBannerEnabled() {
        return isEnabled();
    }

    /**
     * 服务端是否已退出
     */
    public static boolean isSuppressed() {
        // Double negation: when FeatureFlags reports not opted out, isSuppressed returns false.
        return !FeatureFlags.isNotOptedOut();
    }

    public static boolean isRestricted() {
        return isSuppressed();
    }

    /**
     * 用户是否已同意隐私协议
     */
    public static boolean isGranted() {
        return AppFlags.isPrivacyAgreed();
    }

    /**
     * 是否为付费（去广告）用户：没有购买途径，恒为未付费
     */
    public static boolean isPremium() {
        return false;
    }

    /**
     * 付费用户不启用广告 SDK
     */
    public static boolean isSdkDisabled() {
        return isPremium();
    }

    public static boolean isInterstitialBlocked() {
        return isPremium();
    }

    public static String getConfigKey() {
        // Each identifier getter reads the config again on every call and returns an empty string,
        // not null, when no config is present.
        BucketConfig config = BucketManager.getConfig();
        return config == null ? "" : config.getAppKey();
    }

    public static String getAdPlaceId() {
        BucketConfig config = BucketManager.getConfig();
        return config == null ? "" : config.getAdPosId();
    }

    public static String currentAdId() {
        return getAdPlaceId();
    }

    public static String getAdChannel() {
        BucketConfig config = BucketManager.getConfig();
        return config == null ? "" : config.getChannel();
    }

    public static String getValue() {
        BucketConfig config = BucketManager.getConfig();
        // String.valueOf converts whatever bucket value the config holds.
        return config == null ? "" : String.valueOf(config.getBucket());
    }
}
