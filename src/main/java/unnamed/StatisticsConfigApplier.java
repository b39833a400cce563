/*
 * Thin facade that fills a content statistics request with device, content and scene parameters
 * through StatisticsParamsUtils, and hands out session ids from SceneUtil. Each apply method adds
 * one group of parameters, so a caller wanting all three calls each one. Both session id methods
 * take a fresh id from the same source.
 */
package unnamed;

import com.obraren.sceneadsdk.base.utils.SceneUtil;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.content.base.network.stat.ContentStatistics;

/**
 * 内容统计请求的公共参数（见 StatisticsParamsUtils）
 */
public class StatisticsConfigApplier {

    public static String newSessionId() {
        return SceneUtil.newSessionId();
    }

    /**
     * Same as newSessionId; each call yields a new id.
     */
    public static String generateSessionId() {
        return SceneUtil.newSessionId();
    }

    public static void applyDefaults(ContentStatistics.ContentStatisticsRequest request) {
        StatisticsParamsUtils.putDeviceParams(request);
    }

    public static void applyContentConfig(ContentStatistics.ContentStatisticsRequest request, ContentConfig config) {
        StatisticsParamsUtils.putContentParams(request, config);
    }

    public static void applySceneConfig(ContentStatistics.ContentStatisticsRequest request, SceneConfig config) {
        StatisticsParamsUtils.putSceneParams(request, config);
    }
}
