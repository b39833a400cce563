/*
 * ARouter provider through which the host app supplies its configuration. This covers product and
 * app ids, keys and secrets, server and page URLs, channel values, device identifiers, activity
 * and service classes, network mode and notification settings.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

import net.keep.NotificationConfig;

/**
 * 应用配置
 */
public interface ConfigSource extends IProvider {

    String getAdAppId();

    String getAdPosId();

    String getAgreementUrl();

    String getAppKey();

    int getAppVersionCode();

    String getAppName();

    String getBaseUrl();

    String getChannel();

    String getDefaultChannel();

    String getDeviceId();

    Class<?> getHomeActivityClass();

    int getAppId();

    String getExtraInfo();

    int getFlavorCode();

    List<Class<?>> getServiceClasses();

    String getLogTag();

    String getCdid();

    String getOaid();

    int getNetMode();

    NotificationConfig getNotificationConfig();

    String getPayUrl();

    String getPrdId();

    boolean isDisableAndroidId();

    String getPrivacyUrl();

    String getProductName();

    String getReportUrl();

    int getSdkId();

    Class<?> getSettingsActivityClass();

    String getSignKey();

    String getStatUrl();

    String getUpdateUrl();

    String getFlavor();

    String getAppInfo();

    /**
     * One id-and-key or key-and-secret pair per device vendor; these come in pairs and are read
     * the same way as the other getters.
     */
    String getMeizuAppId();

    String getMeizuAppKey();

    String getOppoAppKey();

    String getOppoAppSecret();

    String getXiaomiAppId();

    String getXiaomiAppKey();
}
