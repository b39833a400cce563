/*
 * Process-wide statistics reporter. Each event method builds a JSONObject of properties and
 * funnels it through send, which adds the recorded activity entrance and source when absent and
 * passes the event to SensorsDataTracker. Many public methods are aliases delegating to
 * trackEvent, uploadClick or uploadWindowShow. The entrance and source are shared mutable state,
 * set by recordActivitySource or uploadActivityShow and read on every later send. adProperties
 * assembles ad events by merging the caller's maps with fixed fields in a set order, and that
 * order decides which value wins.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.business.BuildConfig;
import com.xm.ark.sensorsdata.SensorsDataTracker;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/**
 * SDK 统计：各类事件整理成属性后交给神策上报，并带上当前的活动入口与来源
 */
public class StatisticsManager {

    private static final String TAG = "StatisticsManager";

    private static final String EVENT_AD_SHOW = "sdk_ad_show";
    private static final String EVENT_AD_CLICK = "sdk_ad_click";
    private static final String EVENT_AD_VIDEO = "sdk_ad_video";
    private static final String EVENT_AD_OPERATE = "sdk_ad_operate";
    private static final String EVENT_AD_CONFIG = "sdk_ad_config";
    private static final String EVENT_BUTTON_CLICK = "sdk_button_click";
    private static final String EVENT_WINDOW_SHOW = "sdk_window_show";
    private static final String EVENT_ACTIVITY_SHOW = "sdk_activity_show";
    private static final String EVENT_DEFAULT = "sdk_default";

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile StatisticsManager sInstance;

    /**
     * Application context, so the singleton holds no Activity. It is used only for the package
     * name in reportDefaultEvent.
     */
    private final Context mContext;

    /**
     * Last entrance passed to recordActivitySource. It is volatile because any thread may record
     * or send; while it is null, send adds no entrance.
     */
    private volatile String mActivityEntrance;

    private volatile String mActivitySource;

    private StatisticsManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used, and later calls return the same instance whatever
     * they pass. That first context must be non-null, since the constructor calls
     * getApplicationContext on it.
     */
    public static StatisticsManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (StatisticsManager.class) {
                if (sInstance == null) {
                    sInstance = new StatisticsManager(context);
                }
            }
        }
        return sInstance;
    }

    public static StatisticsManager getIns(Context context) {
        return getInstance(context);
    }

    // ---------------- 通用事件 ----------------

    public void doStatistics(String eventName, JSONObject properties) {
        // A null JSONObject becomes an empty one. A non-null one is passed on as is, so send
        // writes the activity fields into the caller's own object.
        send(eventName, properties != null ? properties : new JSONObject());
    }

    public void doStatistics(String eventName, Map<String, ?> properties) {
        trackEvent(eventName, properties);
    }

    public void upload(String eventName, JSONObject properties) {
        doStatistics(eventName, properties);
    }

    public void trackEvent(String eventName, Map<String, ?> properties) {
        // toJson drops map entries with null keys. A null map yields an event carrying only the
        // recorded activity fields, if any.
        send(eventName, toJson(properties));
    }

    /**
     * 只带一个取值的事件
     */
    public void trackEvent(String eventName, String value) {
        JSONObject properties = new JSONObject();
        // A null value leaves no value key, because JSONObject.put with a null value removes the
        // mapping.
        put(properties, "value", value);
        send(eventName, properties);
    }

    public void report(String eventName, Map<String, ?> properties) {
        trackEvent(eventName, properties);
    }

    public void sendEvent(String eventName, Map<String, ?> properties) {
        trackEvent(eventName, properties);
    }

    public void uploadEvent(String eventName, Map<String, ?> properties) {
        trackEvent(eventName, properties);
    }

    public void track(String eventName, Map<String, ?> properties) {
        trackEvent(eventName, properties);
    }

    /**
     * 广告位配置等结果：type 是结果类型，msg 是说明
     */
    public void trackEvent(int type, String adPosId, String sourceType, String placementId, String msg) {
        JSONObject properties = new JSONObject();
        // type is autoboxed; a null among the string arguments simply leaves its key out.
        put(properties, "type", type);
        put(properties, "ad_pos_id", adPosId);
        put(properties, "source_type", sourceType);
        put(properties, "placement_id", placementId);
        put(properties, "msg", msg);
        send(EVENT_AD_CONFIG, properties);
    }

    // ---------------- 按钮与弹窗 ----------------

    public void uploadClick(String fromTitle, String buttonName, String extra) {
        JSONObject properties = new JSONObject();
        put(properties, "from_title", fromTitle);
        put(properties, "button_name", buttonName);
        put(properties, "extra", extra);
        send(EVENT_BUTTON_CLICK, properties);
    }

    /**
     * doClickStatistics, reportButtonClick and trackDialogClick all delegate to uploadClick and
     * send identical events.
     */
    public void doClickStatistics(String fromTitle, String buttonName, String extra) {
        uploadClick(fromTitle, buttonName, extra);
    }

    public void reportButtonClick(String fromTitle, String buttonName, String extra) {
        uploadClick(fromTitle, buttonName, extra);
    }

    public void trackDialogClick(String fromTitle, String buttonName, String extra) {
        uploadClick(fromTitle, buttonName, extra);
    }

    public void uploadWindowShow(String windowName) {
        JSONObject properties = new JSONObject();
        put(properties, "window_name", windowName);
        send(EVENT_WINDOW_SHOW, properties);
    }

    /**
     * reportWindowShow and trackWindowShow both delegate to uploadWindowShow.
     */
    public void reportWindowShow(String windowName) {
        uploadWindowShow(windowName);
    }

    public void trackWindowShow(String windowName) {
        uploadWindowShow(windowName);
    }

    // ---------------- 活动入口与来源 ----------------

    /**
     * 记录当前活动的入口与来源，之后的事件都带上
     */
    public void recordActivitySource(String activityEntrance, String activitySource) {
        // Passing null clears a field, after which send stops adding that key.
        mActivityEntrance = activityEntrance;
        mActivitySource = activitySource;
    }

    public void uploadActivityShow(String activityEntrance, String activitySource) {
        recordActivitySource(activityEntrance, activitySource);
        // Records first so that send fills the empty object from the values just recorded. With
        // both values null, the event carries no properties.
        send(EVENT_ACTIVITY_SHOW, new JSONObject());
    }

    // ---------------- 广告 ----------------

    public void reportShow(SceneAdRequest request, String sourceType, String positionId, int adStyle,
                           Map<String, Object> extra, Map<String, Object> transparent) {
        // Builds the same property set as reportClick; only the event name differs.
        send(EVENT_AD_SHOW, adProperties(request, sourceType, positionId, adStyle, extra, transparent));
    }

    public void reportClick(SceneAdRequest request, String sourceType, String positionId, int adStyle,
                            Map<String, Object> extra, Map<String, Object> transparent) {
        send(EVENT_AD_CLICK, adProperties(request, sourceType, positionId, adStyle, extra, transparent));
    }

    public void reportVideoAd(String adPosId, String sourceType, String positionId, int adStyle, Map<String, Object> extra) {
        // Unlike adProperties, no transparent map or request path is merged here. The four fixed
        // keys overwrite same-named keys from extra.
        JSONObject properties = toJson(extra);
        put(properties, "ad_pos_id", adPosId);
        put(properties, "source_type", sourceType);
        put(properties, "placement_id", positionId);
        put(properties, "ad_style", adStyle);
        send(EVENT_AD_VIDEO, properties);
    }

    /**
     * 广告请求、填充、展示、点击的环节上报
     */
    public void reportOperate(String callbackId, String positionId, UROIAdEnum.Operate operate, String sourceType,
                              Double ecpm, String title) {
        JSONObject properties = new JSONObject();
        put(properties, "callback_id", callbackId);
        put(properties, "placement_id", positionId);
        // Sends the enum constant's name as a string, or no key when operate is null.
        put(properties, "operate", operate != null ? operate.name() : null);
        put(properties, "source_type", sourceType);
        // A null ecpm leaves the key out. A NaN or infinite value makes JSONObject.put throw; put
        // logs that, so the key is also absent.
        put(properties, "ecpm", ecpm);
        put(properties, "title", title);
        send(EVENT_AD_OPERATE, properties);
    }

    /**
     * SDK 启动后的默认事件
     */
    public void reportDefaultEvent() {
        JSONObject properties = new JSONObject();
        put(properties, "sdk_version_name", BuildConfig.VERSION_NAME);
        put(properties, "sdk_version_code", BuildConfig.VERSION_CODE);
        put(properties, "package_name", mContext.getPackageName());
        send(EVENT_DEFAULT, properties);
    }

    // ---------------- 内部 ----------------

    private JSONObject adProperties(SceneAdRequest request, String sourceType, String positionId, int adStyle,
                                    Map<String, Object> extra, Map<String, Object> transparent) {
        // Merge order decides conflicts: extra first, then transparent overwrites shared keys,
        // then the request fields, then source_type, placement_id and ad_style overwrite both
        // maps. For example, extra {ad_style: 1} with adStyle 2 sends ad_style 2.
        JSONObject properties = toJson(extra);
        copy(toJson(transparent), properties);
        // Without a request or path, no ad_pos_id or path fields are set here. A path that returns
        // a null entrance removes any activity_entrance copied from the maps, so send then fills
        // in the recorded one.
        if (request != null) {
            put(properties, "ad_pos_id", request.getAdProductId());
            SceneAdPath path = request.getAdPath();
            if (path != null) {
                put(properties, "activity_entrance", path.getActivityEntrance());
                put(properties, "activity_source", path.getActivitySource());
            }
        }
        put(properties, "source_type", sourceType);
        put(properties, "placement_id", positionId);
        put(properties, "ad_style", adStyle);
        return properties;
    }

    private void send(String eventName, JSONObject properties) {
        // Events without a name are logged as a warning and dropped before reaching the tracker.
        if (TextUtils.isEmpty(eventName)) {
            LogUtils.logw(TAG, "event without name: " + properties);
            return;
        }
        // Values already present, such as those from a request's ad path, take precedence; the
        // recorded ones only fill gaps.
        if (!properties.has("activity_entrance") && mActivityEntrance != null) {
            put(properties, "activity_entrance", mActivityEntrance);
        }
        if (!properties.has("activity_source") && mActivitySource != null) {
            put(properties, "activity_source", mActivitySource);
        }
        SensorsDataTracker.getInstance().track(eventName, properties);
    }

    /**
     * A null map gives an empty object. Null keys are skipped because JSONObject.put rejects null
     * names, and null values add no key.
     */
    private static JSONObject toJson(Map<String, ?> map) {
        JSONObject json = new JSONObject();
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                if (entry.getKey() != null) {
                    put(json, entry.getKey(), entry.getValue());
                }
            }
        }
        return json;
    }

    private static void copy(JSONObject from, JSONObject to) {
        // Copies each key with opt, so on a shared key the value from from replaces the one in to.
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            put(to, key, from.opt(key));
        }
    }

    /**
     * Wraps JSONObject.put so that a rejected key or value is logged and skipped instead of
     * aborting the whole event.
     */
    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            LogUtils.loge(TAG, e);
        }
    }
}
