/*
 * Wraps one StatisticsAdBean in a Runnable that reports its click result when run.
 */
package unnamed;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * 生成广告点击结果的上报任务
 */
public class EventFactory {

    public static Runnable buildEvent(final StatisticsAdBean bean) {
        return () -> AdStatisticsReporter.reportAdClickResult(bean);
    }
}
