/*
 * When an ad is shown, passes its loader to each listener in a fixed list, in array order. Every
 * value a listener returns through its callback is reported as an event carrying that listener's
 * source id. The event is sent as JSON text through AppContextHolder.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告展示后交给各统计项（ecpm、ARPU、归因次数），统计项回调的值按其事件编号上报
 */
public class ShowEventManager {

    private static final String TAG = StringDecoder.decode("");
    private static final ShowEventManager INSTANCE = new ShowEventManager();

    /**
     * onShow visits the listeners in this order, and this one set of listeners serves every ad.
     */
    private final EcpmListener[] listeners = {
            new ArpuTracker(),
            new AttributionReporter(),
            new AdLoadCounter(),
            new EcpmReportListener(),
            new EcpmReportHandler()
    };

    public static ShowEventManager getInstance() {
        return INSTANCE;
    }

    public void onShow(AdLoader adLoader) {
        for (EcpmListener listener : listeners) {
            final int id = listener.getSourceId();
            // Captures this listener's id, so a value is reported under the listener that produced
            // it, even if the callback fires later.
            EcpmListener.EcpmCallback callback = value -> report(id, value);
            try {
                // onAdLoad runs before onAdShow. If either throws, the rest of that listener is
                // skipped, but the other listeners still run.
                listener.onAdLoad(adLoader, callback);
                listener.onAdShow(callback);
            } catch (Exception e) {
                LogUtils.loge(TAG, e);
            }
        }
    }

    private void report(int id, String value) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), id);
            json.put(StringDecoder.decode(""), value);
            AppContextHolder.reportEvent(StringDecoder.decode(""), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
