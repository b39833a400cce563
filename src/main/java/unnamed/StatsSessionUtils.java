/*
 * Routes the load, request-failure, show, click, close and reward events of one ad source loader
 * to AdStatisticsReporter, one method per event, and keeps no state of its own.
 */
package unnamed;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * 单个广告源加载器的统计（AdLoader 使用），事件由 AdStatisticsReporter 组装上报
 */
public class StatsSessionUtils {

    public static String generateSessionId() {
        return AdStatisticsReporter.generateSessionId();
    }

    /**
     * Only the bean and the result code are passed on.
     */
    public static void reportLoad(StatisticsAdBean bean, int resultCode, String message) {
        AdStatisticsReporter.reportAdRequestResult(bean, resultCode);
    }

    public static void reportRequestFail(StatisticsAdBean bean, int errorCode) {
        // The failure is reported with no message.
        AdStatisticsReporter.reportAdRequestFailed(bean, errorCode, null);
    }

    public static void reportShow(StatisticsAdBean bean, int resultCode, String message) {
        AdStatisticsReporter.reportAdImpressionResult(bean, resultCode, message);
    }

    public static void reportClick(StatisticsAdBean bean) {
        AdStatisticsReporter.reportAdClick(bean);
    }

    public static void reportClose(StatisticsAdBean bean) {
        AdStatisticsReporter.reportAdCloseResult(bean);
    }

    public static void reportStimulate(StatisticsAdBean bean) {
        AdStatisticsReporter.reportAdRewardResult(bean);
    }
}
