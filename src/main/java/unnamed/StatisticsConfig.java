/*
 * Statistics setup values supplied by an ARouter provider: device and user identifiers, channel,
 * analytics server addresses for normal and test use, product name and a pay app key.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 统计初始化配置
 */
public interface StatisticsConfig extends IProvider {

    String getDeviceId();

    String getUserId();

    String getChannel();

    String getPreferredId();

    String getOaid();

    String getAndroidId();

    String getMacAddress();

    String getSensorsServerUrl();

    String getTestSensorsServerUrl();

    String getProductName();

    String getPayAppKey();
}
