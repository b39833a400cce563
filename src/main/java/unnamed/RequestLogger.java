/*
 * Writes debug logs for ad source requests under one tag: a pre-request check, each request and
 * each result. The fields of each line are joined with spaces.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;

/**
 * 广告源请求日志：记录每次请求与结果
 */
public class RequestLogger {

    private static final String TAG = StringDecoder.decode("");

    /**
     * 请求前检查，返回错误码；0 表示可以请求
     */
    public static int check(String positionId, String sourceType, String crowdId, boolean isBidding, boolean noEcpm) {
        // The check only logs its arguments, and it always returns 0, so every request passes it.
        LogUtils.logd(TAG, positionId + " " + sourceType + " " + crowdId + " " + isBidding + " " + noEcpm);
        return 0;
    }

    public static void logRequest(String sessionId, String positionId, String sourceType) {
        LogUtils.logd(TAG, sessionId + " " + positionId + " " + sourceType);
    }

    /**
     * The session id matches this result line to its request line from logRequest.
     */
    public static void logResult(String sessionId, String positionId, String sourceType, int code, String msg) {
        LogUtils.logd(TAG, sessionId + " " + positionId + " " + sourceType + " " + code + " " + msg);
    }
}
