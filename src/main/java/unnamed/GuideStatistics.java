package unnamed;

import com.obraren.charge_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用内引导的统计事件（每次 getInstance 得到一条新事件）
 */
final class GuideStatistics {

    private String event;
    private final JSONObject params = new JSONObject();

    static GuideStatistics getInstance() {
        return new GuideStatistics();
    }

    GuideStatistics event(String event) {
        this.event = event;
        return this;
    }

    GuideStatistics packageName(String packageName) {
        return put(StringDecoder.decode(""), packageName);
    }

    GuideStatistics guideId(String guideId) {
        return put(StringDecoder.decode(""), guideId);
    }

    GuideStatistics seconds(int seconds) {
        return put(StringDecoder.decode(""), seconds);
    }

    private GuideStatistics put(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    void report() {
        AdStatisticsReporter.sendRawEvent(event, params);
    }
}
