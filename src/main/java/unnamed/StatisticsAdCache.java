/*
 * Keeps one process-wide map from request id to statistics bean. Callers store beans by key and
 * later look them up by request id. An empty or null id is answered with null.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * 广告统计数据缓存
 *
 */
public class StatisticsAdCache {

    /**
     * Declared volatile so that the double-checked creation below publishes a fully built instance
     * to other threads.
     */
    private static volatile StatisticsAdCache instance = null;

    public static StatisticsAdCache getInstance() {

        if (instance == null) {
            synchronized (StatisticsAdCache.class) {
                if (instance == null) {
                    instance = new StatisticsAdCache();
                }
            }
        }

        return instance;
    }

    /**
     * Reads and writes to this map are not synchronized.
     */
    private LinkedTreeMap<String, StatisticsAdBean> beanMap = new LinkedTreeMap<>();

    public void putBean(String key, StatisticsAdBean statisticsAdConfigBean) {
        beanMap.put(key, statisticsAdConfigBean);
    }

    public StatisticsAdBean getBean(String requestId) {
        if (TextUtils.isEmpty(requestId)) {
            return null;
        }

        return beanMap.get(requestId);
    }

}
