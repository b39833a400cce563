/*
 * Turns a batch of Stat records into one JSON payload and hands it to a JsonCallback, while a
 * separate static path sends single error events straight through AdStatisticsReporter.
 */
package unnamed;

import android.os.SystemClock;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.statistics.bean.ErrorStatBean;
import com.xm.ark.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

/**
 * 将 stat 列表转为 json 并交给下层组件的上报组件。
 */
public final class StatReporter {

    /**
     * 下层的响应组件。
     */
    private final JsonCallback sink;

    /**
     * 创建时的 elapsedRealtime。
     */
    private final long startTime;

    StatReporter(JsonCallback sink) {
        this.sink = sink;
        // Taken once at construction and passed to every buildJson call as the reference time for
        // the batch.
        this.startTime = SystemClock.elapsedRealtime();
    }

    /**
     * 上报一条错误
     */
    public static void reportError(ErrorStatBean bean) {
        if (bean == null) return;
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), bean.errorType);
            json.put(StringDecoder.decode(""), bean.errorMessage);
            AdStatisticsReporter.sendRawEvent(StringDecoder.decode(""), json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void report(List<Stat> stats) {
        // Null or empty batches, and batches for which StatJsonBuilder returns null, produce no
        // callback.
        if (stats == null || stats.isEmpty()) return;

        JSONObject push = StatJsonBuilder.buildJson(stats, this.startTime);
        if (push == null) return;

        this.sink.onJsonResult(push);
    }
}
