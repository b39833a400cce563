/*
 * Wraps the Sensors Data analytics SDK. init starts the SDK with a server URL chosen by
 * environment, sets one-time profile fields and common super properties, and installs an event
 * callback and listener, then turns on auto-tracking and install tracking. When collection is on,
 * identifyAndEnableCollection identifies the user, enables collection and fetches remote super
 * properties. Those pass through sanitizeProperties, which drops or truncates entries and records
 * each problem in the static pendingProperties list, reported as events two seconds after
 * registration. The public track and register helpers build JSONObjects and hand them to the
 * shared SDK instance that init starts.
 */
package com.obraren.tool.statistics;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.network.NetworkConfig;
import com.obraren.tool.router.ServiceRouter;
import com.obraren.tool.utils.DebugUtils;
import com.obraren.tool.utils.PreferenceStore;
import com.obraren.tool.utils.ThreadUtils2;
import com.obraren.tool.utils.LogUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfig;
import unnamed.AppInfoProvider;
import unnamed.AppKeyHelper;
import unnamed.StatisticsNetController;

/**
 * @Description Sensors Data统计埋点类
 */
public class SensorsTracker {
    /**
     * Preference key for the flag that limits profileSetOnce in init to the first run; its stored
     * default is true.
     */
    private static final String firstRunFlagKey = StringDecoder.decode("");
    private static final String configKey = StringDecoder.decode("");
    private static final String TAG = SensorsTracker.class.getSimpleName();
    /**
     * 远程参数校验中发现的问题，在远程属性注册后上报
     */
    private static List<PropertyEntry> pendingProperties = new ArrayList<>();
    /**
     * Case-insensitive pattern that isValidKey applies with matches(), so the whole key must fit
     * it, not just a part.
     */
    private static final Pattern keyPattern = Pattern.compile(StringDecoder.decode(""), Pattern.CASE_INSENSITIVE);
    /**
     * 是否为合法的属性名，不合法时记录问题
     */
    private static boolean isValidKey(String key) {
        // A null or empty key is recorded as a problem and rejected before the pattern runs.
        if (key == null || key.length() < 1) {
            pendingProperties.add(new PropertyEntry(StringDecoder.decode(""), StringDecoder.decode("")));
            return false;
        }
        Matcher matcher = keyPattern.matcher(key);
        // A rejected key is recorded with a message built around the key itself, for later
        // reporting by loadRemoteProperties.
        if (matcher.matches() == false) {
            pendingProperties.add(new PropertyEntry(key, StringDecoder.decode("") + key + StringDecoder.decode("")));
            return false;
        }
        return true;
    }
    /**
     * 自动采集
     */
    private static void enableAutoTrack2() {
        // Any exception is printed and swallowed so that init goes on to trackInstallation2.
        try {
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            // $AppStart
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            // $AppEnd
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            // $AppViewScreen
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
            // Also collects view-screen events for fragments, beyond the activity screens chosen
            // above.
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报带系统版本号的事件
     */
    public static void trackVersionedEvent(String eventId, String eventLabel){
        JSONObject properties = new JSONObject();
        try {
            // The label field is left out when the label is null or empty, and the SDK level goes
            // in as a string, for example "33" on API 33.
            properties.put(StringDecoder.decode(""), eventId);
            if (!StringUtils.isEmpty(eventLabel)) {
                properties.put(StringDecoder.decode(""), eventLabel);
            }
            properties.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * 注册 Boolean 类型属性
     */
    public static void registerBooleanSuperProperty(boolean flag) {
        try {
            JSONObject propertys = new JSONObject();
            // Super properties registered with the SDK are attached to the events tracked after
            // this call.
            propertys.put(StringDecoder.decode(""), flag);
            SensorsDataAPI.sharedInstance().registerSuperProperties(propertys);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通用 统计 Event
     */
    public static void trackEventWithProperty(String key, String value) {
        // If a put fails, the partly filled object is still sent, because trackEvent2 runs after
        // the catch.
        JSONObject propertys = new JSONObject();
        try {
            propertys.put(StringDecoder.decode(""), key);
            propertys.put(StringDecoder.decode(""), value);
            // The third field is always the empty string.
            propertys.put(StringDecoder.decode(""), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent2(StringDecoder.decode(""), propertys);
    }

    /**
     * 注册 String 类型属性
     */
    public static void registerSuperProperty(String value) {
        try {
            JSONObject propertys = new JSONObject();
            propertys.put(StringDecoder.decode(""), value);
            SensorsDataAPI.sharedInstance().registerSuperProperties(propertys);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 过滤远程参数：丢弃不合法的属性名和类型，截取过长的字符串
     */
    private static JSONObject sanitizeProperties(com.alibaba.fastjson.JSONObject jsonObject) {
        // A null input yields an empty object, so the caller still registers something valid.
        JSONObject result = new JSONObject();
        if (jsonObject == null) {
            return result;
        }
        for (String key : jsonObject.keySet()) {
            // isValidKey has already recorded why the key was rejected, so the entry is simply
            // skipped.
            if (!isValidKey(key)) {
                continue;
            }
            try {
                Object value = jsonObject.get(key);
                // fastjson arrays are copied into org.json JSONArray so the type check below
                // accepts them; a nested fastjson object matches no allowed type and is recorded
                // and dropped.
                if (value instanceof com.alibaba.fastjson.JSONArray) {
                    value = new JSONArray((com.alibaba.fastjson.JSONArray) value);
                }
                // A null value makes value.toString() throw here, and the catch below records that
                // key with its generic message.
                if (!(value instanceof CharSequence || value instanceof Number || value instanceof JSONArray || value instanceof Boolean || value instanceof Date)) {
                    pendingProperties.add(new PropertyEntry(key, StringDecoder.decode("") + key + StringDecoder.decode("") + value.toString() + StringDecoder.decode("")));
                    continue;
                }
                // One specific key gets a limit of 16382 characters; every other string key gets
                // 8191.
                if (StringDecoder.decode("").equals(key)) {
                    if (value instanceof String) {
                        String strVal = (String) value;
                        if (strVal.length() > 16382) {
                            // The truncated text is written back into the caller's fastjson object
                            // and re-read, so the input map is changed as well as the result.
                            jsonObject.put(key, strVal.substring(0, 16382) + StringDecoder.decode(""));
                            // value still holds the original string here, so the recorded message
                            // contains the full, untruncated text.
                            pendingProperties.add(new PropertyEntry(key, StringDecoder.decode("") + key + StringDecoder.decode("") + value.toString() + StringDecoder.decode("")));
                            value = jsonObject.get(key);
                        }
                    }
                } else if (value instanceof String) {
                    String strVal = (String) value;
                    // Example: a 10000-character value under an ordinary key keeps its first 8191
                    // characters plus the appended suffix.
                    if (strVal.length() > 8191) {
                        jsonObject.put(key, strVal.substring(0, 8191) + StringDecoder.decode(""));
                        LogUtils2.log(StringDecoder.decode("") + key + StringDecoder.decode("") + value.toString() + StringDecoder.decode(""));
                        pendingProperties.add(new PropertyEntry(key, StringDecoder.decode("") + key + StringDecoder.decode("") + value.toString() + StringDecoder.decode("")));
                        value = jsonObject.get(key);
                    }
                }
                // Only values that passed the key, type and length checks reach the result.
                result.put(key, value);
            } catch (Exception e) {
                pendingProperties.add(new PropertyEntry(key, StringDecoder.decode("") + key + StringDecoder.decode("")));
            }
        }
        return result;
    }

    /**
     * 上报带系统版本号的活动事件
     */
    public static void trackOptionalEvent(String activityId, String activityLabel) {
        // Same steps as trackVersionedEvent, but with its own property keys and event name.
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), activityId);
            if (!StringUtils.isEmpty(activityLabel)) {
                properties.put(StringDecoder.decode(""), activityLabel);
            }
            properties.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Track Event
     *
     * @param eventName
     * @param properties Event property
     */
    public static void trackEvent2(String eventName, JSONObject properties) {
        // An empty or null event name is dropped silently; null properties become an empty object
        // so the SDK always receives one.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        JSONObject pro = properties == null ? new JSONObject() : properties;

        SensorsDataAPI.sharedInstance().track(eventName, pro);
    }

    /**
     * 追踪安装事件
     */
    private static void trackInstallation2() {
        // Reports the install event to the SDK.
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""));
    }
    /**
     * 定制 X5
     */
    public static void showX5WebView(WebView webView) {
        // A null WebView is ignored; the true flag is passed to the SDK together with the view.
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        }
    }

    public static void init(Application application, boolean isNeedCollectData, boolean isDebug) {
        // DebugUtils.isTestEnvironment picks between the test and the production server URL from
        // the pay service.
        SAConfigOptions options = new SAConfigOptions(DebugUtils.isTestEnvironment() ? ServiceRouter.getInstance().getPayService().getTestSensorsServerUrl() : ServiceRouter.getInstance().getPayService().getSensorsServerUrl());
        options.enableHeatMap(true);
        options.enableLog(isDebug);
        // Without consent the SDK starts with collection off; identifyAndEnableCollection can turn
        // it on later.
        if (!isNeedCollectData) {
            options.disableDataCollect();
        }
        SensorsDataAPI.startWithConfigOptions(application, options);
        // identify and enable collection on the started SDK, not on its stand-in from before the start
        if (isNeedCollectData) {
            // Runs only after startWithConfigOptions, so identify and enableDataCollect reach the
            // started instance.
            identifyAndEnableCollection(application);
        }
        // The channel serves as the app key value in both property sets below.
        String appKey = AppInfoProvider.getChannel(application);
        // 设置单次属性
        try {
            // Any exception in this block is swallowed, so a failing getter skips the profile and
            // super properties while init still goes on.
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), ServiceRouter.getInstance().getPayService().getProductName());
            properties.put(StringDecoder.decode(""), appKey);
            properties.put(StringDecoder.decode(""), AppUtils.getAppName());
            // The flag defaults to true, so the profile is set once on the first run and the
            // stored false prevents repeats.
            if (PreferenceStore.getBoolean(firstRunFlagKey, true)) {
                SensorsDataAPI.sharedInstance().profileSetOnce(properties);
                PreferenceStore.putBoolean(firstRunFlagKey, false);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), ServiceRouter.getInstance().getPayService().getProductName());
            jsonObject.put(StringDecoder.decode(""), appKey);
            // True when a non-empty network token is present.
            jsonObject.put(StringDecoder.decode(""), TextUtils.isEmpty(NetworkConfig.getToken()) ? false : true);
            jsonObject.put(StringDecoder.decode(""), ServiceRouter.getInstance().getAdService().getPrdId());
            jsonObject.put(StringDecoder.decode(""), AdConfig.getAdChannel());
            jsonObject.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            jsonObject.put(StringDecoder.decode(""), appKey);
            jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            jsonObject.put(StringDecoder.decode(""), 306);
            // 注册公共属性
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (Exception ex) {
        }
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject properties) {
                // 每天首次出现指定事件时上报一次并尽快发送
                if ((eventName.equals(StringDecoder.decode("")) || eventName.equals(StringDecoder.decode(""))) && Calendar.getInstance().get(Calendar.DAY_OF_YEAR) != PreferenceStore.getInt(StringDecoder.decode(""), 0)) {
                    StatisticsNetController.getInstance(application).reportDaily();
                    // Flushes 300 ms later so the daily event is sent without waiting for the
                    // SDK's normal flush.
                    ThreadUtils2.runDelayed(() -> SensorsDataAPI.sharedInstance().flush(), 300L);
                    // Stores today's day-of-year only after reporting, so later matching events
                    // the same day skip the block.
                    PreferenceStore.putInt(StringDecoder.decode(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                }
                // Returning true lets every event through to tracking; the callback only adds the
                // side effects.
                return true;
            }
        });
        // Flushes one second after one specific event name is tracked.
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject eventInfo) {
                try {
                    String eventName = eventInfo.getString(StringDecoder.decode(""));
                    if (eventName.equals(StringDecoder.decode(""))) {
                        ThreadUtils2.runDelayed(() -> SensorsDataAPI.sharedInstance().flush(), 1000L);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The other listener callbacks do nothing.
            @Override
            public void identify() {
            }

            @Override
            public void login() {
            }

            @Override
            public void logout() {
            }

            @Override
            public void resetAnonymousId() {
            }
        });
        // Sets logging again on the started instance, matching the enableLog option above.
        SensorsDataAPI.sharedInstance().enableLog(isDebug);
        // Auto-tracking and install tracking run last, after the callback and listener are in
        // place.
        enableAutoTrack2();
        trackInstallation2();
    }

    public static void identifyAndEnableCollection(Context context) {
        // Identifies by the app key, enables collection, then requests remote super properties;
        // public so collection can be turned on after init.
        SensorsDataAPI.sharedInstance().identify(AppKeyHelper.getAppKey(context));
        SensorsDataAPI.sharedInstance().enableDataCollect();
        loadRemoteProperties(context);
    }

    private static void loadRemoteProperties(Context context) {
        // A null context returns before any request is made, so nothing is registered or reported.
        if (context == null) {
            return;
        }
        StatisticsNetController.getInstance(context.getApplicationContext()).requestSuperProperties(new IResponse<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onFailure(String errCode, String errMsg) {
                // On failure the error is only logged, and recorded problems stay in
                // pendingProperties unsent.
                LogUtils2.log(StringDecoder.decode("") + errCode + StringDecoder.decode("") + errMsg);
            }

            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
                // The remote properties are registered only after sanitizeProperties filters them,
                // which also fills pendingProperties.
                SensorsDataAPI.sharedInstance().registerSuperProperties(sanitizeProperties(jsonObject));
                // After 2 seconds each pending problem is sent as its own event; one JSON object
                // is reused, with its two fields overwritten before each trackEvent2 call.
                ThreadUtils2.runDelayed(() -> {
                    try {
                        JSONObject jsonObject1 = new JSONObject();
                        for (PropertyEntry m : pendingProperties) {
                            jsonObject1.put(StringDecoder.decode(""), m.getKey());
                            jsonObject1.put(StringDecoder.decode(""), m.getValue());
                            trackEvent2(StringDecoder.decode(""), jsonObject1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }, 2000L);
            }
        });
    }
    /**
     * Pairs a property key with the message that describes its problem, as collected in
     * pendingProperties.
     */
    public static class PropertyEntry {
        private String key;
        private String value;

        public PropertyEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
