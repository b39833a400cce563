/*
 * Packs a list of stats, serialized by fastjson and parsed again as an org.json array, together
 * with the milliseconds elapsed since a start time into one JSON object.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.statistics.cache.repository.Stat;

import android.os.SystemClock;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 把一批统计转为上报的 JSON：统计列表与自开始以来的时长
 */
final class StatJsonBuilder {

    /**
     * startTime must come from SystemClock.elapsedRealtime, the clock read here. Any failure logs
     * the trace and yields null, so callers must check for null. The keys come from StringDecoder.
     */
    static JSONObject buildJson(List<Stat> stats, long startTime) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), new JSONArray(JSON.toJSONString(stats)));
            json.put(StringDecoder.decode(""), SystemClock.elapsedRealtime() - startTime);
            return json;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
