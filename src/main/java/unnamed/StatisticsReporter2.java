/*
 * Turns one UroiAdParams into a JSON event, sends it through AdStatisticsReporter and then logs it
 * through StatsLog. init must run first: until appContext is set, report does nothing. Field keys
 * and the event name come from StringDecoder.
 */
package unnamed;

import android.content.Context;

import com.obraren.charge_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告事件上报（统计 SDK）：init 后把每个事件的参数作为一条统计发出
 */
final class StatisticsReporter2 {

    private static Context appContext;
    private static String adSdkVersion;

    /**
     * Keeps the application context, so an Activity passed in is not held. sdkVersion is used when
     * the params carry no version.
     */
    static void init(Context context, String sdkVersion) {
        appContext = context.getApplicationContext();
        adSdkVersion = sdkVersion;
    }

    static void report(UroiAdParams params) throws JSONException {
        if (appContext == null || params == null) {
            return;
        }
        JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(""), params.getAdId());
        json.put(StringDecoder.decode(""), params.getAppKey());
        json.put(StringDecoder.decode(""), params.getAdType());
        json.put(StringDecoder.decode(""), params.getSceneId());
        json.put(StringDecoder.decode(""), params.getUserId());
        json.put(StringDecoder.decode(""), params.getPackageName());
        json.put(StringDecoder.decode(""), params.getExtraInfo());
        // Numeric fields are sent as strings.
        json.put(StringDecoder.decode(""), String.valueOf(params.getOperate()));
        json.put(StringDecoder.decode(""), String.valueOf(params.getAdn()));
        json.put(StringDecoder.decode(""), String.valueOf(params.getChannel()));
        json.put(StringDecoder.decode(""), String.valueOf(params.getUnionType()));
        // A version set on the params takes precedence over the one given to init.
        json.put(StringDecoder.decode(""), params.getSdkVersion() == null ? adSdkVersion : params.getSdkVersion());
        AdStatisticsReporter.sendRawEvent(StringDecoder.decode(""), json);
        StatsLog.log("UROIStatsSdk", "report", json.toString());
    }
}
