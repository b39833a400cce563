/*
 * Sends a content statistics request carrying the given ContentConfig. click and report both build
 * the same request from the same decoded event name.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.network.stat.ContentStatistics;

/**
 * 内容位的点击统计
 */
public class ClickReporter {

    /**
     * 信息流内容或广告被点击
     */
    public static void click(ContentConfig config) {
        ContentStatistics.newRequest(StringDecoder.decode(""))
                .config(config)
                .request23();
    }

    /**
     * 单条信息被点击
     */
    public static void report(ContentConfig config) {
        ContentStatistics.newRequest(StringDecoder.decode(""))
                .config(config)
                .request23();
    }
}
