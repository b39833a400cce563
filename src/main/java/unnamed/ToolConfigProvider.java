/*
 * ConfigSource implementation registered with ARouter that answers most getters by forwarding to
 * BucketManager.getConfig() on each call. A few values are fixed in code (app id, SDK id, flavor
 * code) or decoded constants (default channel, extra info), device identifiers come from
 * AppContextHolder, and app info is generated on each call. init does nothing, so values are only
 * produced when a getter is called.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.Utils;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.adcore.core.MdidInfo;
import com.obraren.tool.bucket.BucketManager;

import java.util.List;

import net.keep.NotificationConfig;

/**
 * ARouter resolves this provider by this exact path string, so changing it breaks lookups that use
 * the old path.
 */
@Route(path = "/toolconfig/config")
public class ToolConfigProvider implements ConfigSource {

    /**
     * Each forwarding getter calls BucketManager.getConfig() again, so nothing is cached here and
     * a replaced config is seen at once.
     */
    @Override
    public String getAdAppId() {
        return BucketManager.getConfig().getAdAppId();
    }

    @Override
    public String getAdPosId() {
        return BucketManager.getConfig().getAdPosId();
    }

    @Override
    public String getAgreementUrl() {
        return BucketManager.getConfig().getAgreementUrl();
    }

    @Override
    public String getAppKey() {
        return BucketManager.getConfig().getAppKey();
    }

    @Override
    public int getAppVersionCode() {
        return BucketManager.getConfig().getAppVersionCode();
    }

    @Override
    public String getAppName() {
        return BucketManager.getConfig().getAppName();
    }

    @Override
    public String getBaseUrl() {
        return BucketManager.getConfig().getBaseUrl();
    }

    @Override
    public String getChannel() {
        return BucketManager.getConfig().getChannel();
    }

    /**
     * A decoded constant, not read from the bucket config as getChannel is.
     */
    @Override
    public String getDefaultChannel() {
        return StringDecoder.decode("");
    }

    @Override
    public String getDeviceId() {
        return BucketManager.getConfig().getDeviceId();
    }

    @Override
    public Class<?> getHomeActivityClass() {
        return BucketManager.getConfig().getHomeActivityClass();
    }

    /**
     * Fixed in code; unlike most getters it cannot be changed through the bucket config.
     */
    @Override
    public int getAppId() {
        return 22220;
    }



    @Override
    public String getExtraInfo() {
        return StringDecoder.decode("");
    }

    /**
     * Always 0, independent of getFlavor, which comes from the config.
     */
    @Override
    public int getFlavorCode() {
        return 0;
    }

    @Override
    public List<Class<?>> getServiceClasses() {
        return BucketManager.getConfig().getServiceClasses();
    }

    @Override
    public String getLogTag() {
        return BucketManager.getConfig().getLogTag();
    }

    /**
     * Returns an empty string, not null, while AppContextHolder has no MdidInfo; once MdidInfo
     * exists, its getCdid result is passed through unchanged.
     */
    @Override
    public String getCdid() {
        MdidInfo mdidInfo = AppContextHolder.getMdidInfo();
        if (mdidInfo != null) {
            return mdidInfo.getCdid();
        }
        return "";
    }

    /**
     * Same fallback as getCdid: an empty string until MdidInfo is available, then MdidInfo's own
     * value.
     */
    @Override
    public String getOaid() {
        MdidInfo mdidInfo = AppContextHolder.getMdidInfo();
        if (mdidInfo != null) {
            return mdidInfo.getOaid();
        }
        return "";
    }

    @Override
    public int getNetMode() {
        return BucketManager.getConfig().getNetMode();
    }

    @Override
    public NotificationConfig getNotificationConfig() {
        return BucketManager.getConfig().getNotificationConfig();
    }

    @Override
    public String getPayUrl() {
        return BucketManager.getConfig().getPayUrl();
    }

    @Override
    public String getPrdId() {
        return BucketManager.getConfig().getPrdId();
    }

    /**
     * Read from AppContextHolder rather than from the bucket config.
     */
    @Override
    public boolean isDisableAndroidId() {
        return AppContextHolder.isDisableAndroidId();
    }

    @Override
    public String getPrivacyUrl() {
        return BucketManager.getConfig().getPrivacyUrl();
    }

    @Override
    public String getProductName() {
        return BucketManager.getConfig().getProductName();
    }

    @Override
    public String getReportUrl() {
        return BucketManager.getConfig().getReportUrl();
    }

    /**
     * Fixed at 342 in code, like getAppId.
     */
    @Override
    public int getSdkId() {
        return 342;
    }

    @Override
    public Class<?> getSettingsActivityClass() {
        return BucketManager.getConfig().getSettingsActivityClass();
    }

    @Override
    public String getSignKey() {
        return BucketManager.getConfig().getSignKey();
    }

    @Override
    public String getStatUrl() {
        return BucketManager.getConfig().getStatUrl();
    }

    @Override
    public String getUpdateUrl() {
        return BucketManager.getConfig().getUpdateUrl();
    }

    @Override
    public String getFlavor() {
        return BucketManager.getConfig().getFlavor();
    }

    /**
     * Regenerated on every call from the application returned by Utils.getApp().
     */
    @Override
    public String getAppInfo() {
        return TrackingCommBodyUtils.genAppInfo(Utils.getApp());
    }

    @Override
    public String getMeizuAppId() {
        return BucketManager.getConfig().getMeizuAppId();
    }

    @Override
    public String getMeizuAppKey() {
        return BucketManager.getConfig().getMeizuAppKey();
    }

    @Override
    public String getOppoAppKey() {
        return BucketManager.getConfig().getOppoAppKey();
    }

    @Override
    public String getOppoAppSecret() {
        return BucketManager.getConfig().getOppoAppSecret();
    }

    @Override
    public String getXiaomiAppId() {
        return BucketManager.getConfig().getXiaomiAppId();
    }

    @Override
    public String getXiaomiAppKey() {
        return BucketManager.getConfig().getXiaomiAppKey();
    }

    /**
     * Empty: no setup is done with the context, and all values are fetched only when their getters
     * run.
     */
    @Override
    public void init(Context context) {

    }
}
