package unnamed;

import android.content.Context;

import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.network.NetworkConfig;
import com.obraren.tool.network.NetworkRequests;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.LogUtils2;

/**
 * Requests of the analytics set-up (SensorsTracker): the super properties the server gives
 * every event, and the once-a-day active report.
 */
public final class StatisticsNetController {

    private static volatile StatisticsNetController instance;

    private final Context context;

    private StatisticsNetController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static StatisticsNetController getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsNetController.class) {
                if (instance == null) {
                    instance = new StatisticsNetController(context);
                }
            }
        }
        return instance;
    }

    /** Asks the server for the properties to register on every analytics event. */
    public void requestSuperProperties(IResponse<com.alibaba.fastjson.JSONObject> response) {
        NetworkRequests.getRequest(NetworkConfig.getFullUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), AppInfoProvider.getChannel(context))
                .execute(response);
    }

    /** Reports that the app was active today (SensorsTracker sends it at most once a day). */
    public void reportDaily() {
        NetworkRequests.postRequest(NetworkConfig.getFullUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), AppInfoProvider.getChannel(context))
                .addParam(StringDecoder.decode(""), System.currentTimeMillis())
                .execute(new IResponse<Object>() {
                    @Override
                    public void onFailure(String code, String msg) {
                        LogUtils2.log(StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                    }

                    @Override
                    public void onSuccess(Object data) {
                    }
                });
    }
}
