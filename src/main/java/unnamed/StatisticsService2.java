/*
 * Supplies device, user, channel, server and app settings to the statistics module, registered as
 * an ARouter service under its route path. Every getter reads the current BucketManager config
 * afresh on each call, so values follow config changes. init does nothing.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.utils.LogUtils2;

/**
 * @description 统计类初始化配置类
 *
 */
@Route(path = "/toolstatistics/statistics")
public class StatisticsService2 implements StatisticsConfig {
    @Override
    public void init(Context context) {
    }

    @Override
    public String getDeviceId() {
        return BucketManager.getConfig().getDeviceId();
    }

    @Override
    public String getUserId() {
        return BucketManager.getConfig().getUserId();
    }

    @Override
    public String getChannel() {
        return BucketManager.getConfig().getChannel();
    }

    @Override
    public String getPreferredId() {
        // KeyValueLookup returns a pair: its first element is cast to Boolean as a found flag, and
        // its second to String as the mapped value. The lookup runs again for each element used,
        // here and in the two lines below.
        boolean found = (Boolean) KeyValueLookup.lookup(BucketManager.getConfig().getPreferredId()).getFirst();
        LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode("") + BucketManager.getConfig().getPreferredId() + StringDecoder.decode("") + found + StringDecoder.decode("") + (String) KeyValueLookup.lookup(BucketManager.getConfig().getPreferredId()).getSecond());
        if (found) {
            // When found, the mapped value is returned instead of the configured id.
            return (String) KeyValueLookup.lookup(BucketManager.getConfig().getPreferredId()).getSecond();
        }
        LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode("") + BucketManager.getConfig().getPreferredId() + StringDecoder.decode("") + BucketManager.getConfig().getPreferredId() + StringDecoder.decode(""));

        // Otherwise the configured id itself is returned with a decoded suffix appended.
        return BucketManager.getConfig().getPreferredId() + StringDecoder.decode("");
    }

    @Override
    public String getOaid() {
        return BucketManager.getConfig().getOaid();
    }

    @Override
    public String getAndroidId() {
        return BucketManager.getConfig().getAndroidId();
    }

    @Override
    public String getMacAddress() {
        return BucketManager.getConfig().getMacAddress();
    }

    @Override
    public String getSensorsServerUrl() {
        return BucketManager.getConfig().getSensorsServerUrl();
    }

    @Override
    public String getTestSensorsServerUrl() {
        return BucketManager.getConfig().getTestSensorsServerUrl();
    }

    @Override
    public String getProductName() {
        return BucketManager.getConfig().getProductName();
    }

    @Override
    public String getPayAppKey() {
        return BucketManager.getConfig().getPayAppKey();
    }
}
