package unnamed;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * 广告位会话级统计（AdWorker 使用），事件由 AdStatisticsReporter 组装上报
 */
public class AdStatistics {

    public static String newSessionId() {
        return AdStatisticsReporter.generateSessionId();
    }

    /**
     * 广告位请求开始（会话事件）
     */
    public static void reportAdRequest(StatisticsAdBean bean) {
        AdStatisticsReporter.reportAdSessionEvent(bean);
    }

    public static void reportConfigResult(StatisticsAdBean bean) {
        AdStatisticsReporter.reportAdConfigResult(bean);
    }

    /**
     * 填充（策略）结果
     */
    public static void reportFill(StatisticsAdBean bean, long takeTime) {
        AdStatisticsReporter.reportStrategyResult(bean, takeTime);
    }

    public static void reportGet(StatisticsAdBean bean) {
        AdStatisticsReporter.reportAdBaseInfo(bean);
    }

    public static void reportPrepare(StatisticsAdBean bean) {
        AdStatisticsReporter.reportAdSimpleInfo(bean);
    }

    /**
     * 缓存池广告与实时广告比价
     */
    public static void reportPoolCompare(StatisticsAdBean bean) {
        AdStatisticsReporter.reportAdExtraDetail(bean);
    }

    public static void reportShowResult(StatisticsAdBean bean) {
        AdStatisticsReporter.reportAdDetail(bean);
    }
}
