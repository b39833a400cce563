/*
 * Builds analytics events for ad requests, strategy selection, configuration, impressions, clicks,
 * rewards, closes and SDK lifecycle, then hands them to the ad controller. Each public report
 * method fills a description JSONObject from a StatisticsAdBean or SdkInfoBean. Most do this
 * through putAdDetails, which begins with putPositionInfo, and then append the bean's own event
 * data through mergeEventData. The description then goes to the lazily created singleton, whose
 * buildEventJson copies the device-wide commonParams captured at construction, adds a per-event
 * device id, city and timestamp, and merges the description in. recordEvent only dispatches the
 * result, while recordAndUploadEvent also forwards two particular event names to the third-party
 * statistics uploader.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.blankj.utilcode.util.JsonUtils;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdController;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.statistics.bean.EventBean;
import com.xm.ark.adcore.ad.statistics.bean.SdkInfoBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.SceneUtil;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.statistics.third_party.ThirdPartyFactory;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {
    /**
     * Log tag used by the debug dump in buildEventJson and by the debug and info logging in
     * reportAdRequestFailed.
     */
    public static String TAG = StringDecoder.decode("");
    /**
     * Device and app fields computed once by buildCommonParams when the singleton is created and
     * reused for every event. The map is unmodifiable, so buildEventJson copies it into a fresh
     * JSONObject for each event instead of writing into it.
     */
    private final Map<String, Object> commonParams;
    /**
     * Table from request-failure result codes to expected message text, read only by
     * isResultCodeMatch. One value may hold several messages joined by a separator. The static
     * block below fills it once at class load, and nothing in this class changes it afterward.
     */
    private static final Map<Integer, String> codeValues = new HashMap<>();

    static {
        codeValues.put(310001, StringDecoder.decode(""));
        codeValues.put(40021, StringDecoder.decode(""));
        codeValues.put(40006, StringDecoder.decode(""));
        codeValues.put(40004, StringDecoder.decode(""));
        codeValues.put(40003, StringDecoder.decode(""));
        codeValues.put(20001, StringDecoder.decode(""));
        codeValues.put(6000, StringDecoder.decode(""));
        codeValues.put(5004, StringDecoder.decode(""));
        codeValues.put(200, "");
    }

    /**
     * Reports SDK lifecycle timing: the identity fields from putSdkInfo plus the create, start and
     * end times. It goes through recordEvent, so it is dispatched but never handed to the
     * third-party uploader. If putSdkInfo throws part way, the exception is printed and the fields
     * written up to that point are still sent.
     */
    public static void reportSdkEvent(SdkInfoBean sdkInfoBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            putSdkInfo(sdkInfoBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), sdkInfoBean.getSdkCreateTime());
            jsonObject.put(StringDecoder.decode(""), sdkInfoBean.getSdkStartTime());
            jsonObject.put(StringDecoder.decode(""), sdkInfoBean.getSdkEndTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().recordEvent(StringDecoder.decode(""), jsonObject);
    }

    /**
     * 补充广告位信息
     */
    private static void putPositionInfo(StatisticsAdBean statisticsAdBean, JSONObject descJsonObject) {
        // Writes the ad-position fields shared by most events. Every JSONException is caught here,
        // so putAdDetails and the other callers carry on with their own fields even if this part
        // stops early.
        try {
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getPositionId());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPosId());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPosDbId());
            String vAdPosId = statisticsAdBean.getvAdPosId();
            // Chooses the source of one pair of fields. When getvAdPosId is empty or null, the
            // pair comes from getAdPosId and getAdPosName; otherwise it comes from getvAdPosId and
            // getvAdPosName.
            if (TextUtils.isEmpty(vAdPosId)) {
                descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPosId());
                descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPosName());
            }else {
                descJsonObject.put(StringDecoder.decode(""), vAdPosId);
                descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getvAdPosName());
            }
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPosName());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPositionType());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPositionTypeName());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getShowLimit());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getEcpmLimit());
            // The strategy id and the group-package flag come from global SDK state, not from the
            // bean, so they reflect the configuration at reporting time.
            descJsonObject.put(StringDecoder.decode(""), AdConfigManager.getInstance().getStrategyId());
            descJsonObject.put(StringDecoder.decode(""), AppContextHolder.getSdkConfig().isSupportGroupPackages());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getLoadMode());
            // Both request ids are optional and are written only when non-empty, so a missing id
            // leaves the key absent rather than blank.
            if (!TextUtils.isEmpty(statisticsAdBean.getCsjRequestId())) {
                descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getPlacementRequestId())) {
                descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getPlacementRequestId());
            }
            // The IP and city of the logged-in user are added only when the user service is
            // registered and returns a login result. Otherwise these keys are left out without
            // error.
            IUserService userService = ModuleService.getService(IUserService.class);
            if (userService != null) {
                final WxUserLoginResult userInfo = userService.getWxUserInfo();
                if (userInfo != null) {
                    String currentIp = userInfo.getCurrentIp();
                    String currentCity = userInfo.getCurrentCity();
                    descJsonObject.put(StringDecoder.decode(""), currentIp);
                    descJsonObject.put(StringDecoder.decode(""), currentCity);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * commonParams is built once here, so values such as screen size, app version and Android id
     * are captured when the singleton is first used and are not refreshed later.
     */
    private AdStatisticsReporter() {
        commonParams = buildCommonParams();
    }

    /**
     * Returns the one instance, which the holder class creates on the first call.
     */
    private static AdStatisticsReporter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Reports the outcome of one ad request: the standard ad fields, the start, finish and
     * duration values, and the caller-supplied result code. A null bean is ignored. It goes
     * through recordAndUploadEvent, so it also reaches the third-party uploader if its event name
     * is one of the two forwarded names.
     */
    public static void reportAdRequestResult(StatisticsAdBean bean, int requestResultCode) {
        if (bean == null) {
            return;
        }
        JSONObject descJsonObject = new JSONObject();
        try {
            putAdDetails(bean, descJsonObject);
            descJsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            descJsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            descJsonObject.put(StringDecoder.decode(""), bean.getAdRequestTake());
            descJsonObject.put(StringDecoder.decode(""), requestResultCode);
            // The bean's extra event data is merged after all the fixed fields of this event have
            // been written.
            mergeEventData(descJsonObject, bean);
            getInstance().recordAndUploadEvent(StringDecoder.decode(""), descJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the strategy's selection result: position info, source, placement and strategy
     * fields, request timing, and a comparison of the cached and the current placement.
     * adSelectedStartTime comes from the caller, not the bean. The bean must be non-null because
     * there is no early return.
     */
    public static void reportStrategyResult(StatisticsAdBean statisticsAdBean, long adSelectedStartTime) {
        JSONObject descJsonObject = new JSONObject();
        try {
            putPositionInfo(statisticsAdBean, descJsonObject);
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getSourceId());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getPlacementId());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStgId());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStgName());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getCrowdId());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdModule());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdModuleName());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStgType());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpm());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpmReveal());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFillCount());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getPriority());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getWeight());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStratifyBestWaiting());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            descJsonObject.put(StringDecoder.decode(""), adSelectedStartTime);
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getCachePlacementId());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getCacheSourceId());
            // An ecpm of -1.0 is not written, so that key is absent for the cached placement. The
            // current placement below follows the same rule.
            if (statisticsAdBean.getCachePlacementEcpm() != -1.0) {
                descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getCachePlacementEcpm());
            }
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getCachePlacementPriority());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getCurrentPlacementId());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getCurrentSourceId());
            if (statisticsAdBean.getCurrentPlacementEcpm() != -1.0) {
                descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getCurrentPlacementEcpm());
            }
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getCurrentPlacementPriority());
            // The cache duration is written only when it is positive. Zero or negative values
            // leave the key absent.
            if (statisticsAdBean.getCacheTake() > 0L) {
                descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getCacheTake());
            }
            mergeEventData(descJsonObject, statisticsAdBean);
            getInstance().recordAndUploadEvent(StringDecoder.decode(""), descJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports only the standard putAdDetails fields plus the bean's event data, and skips a null
     * bean. reportAdSimpleInfo, reportAdDetail and reportAdExtraDetail have the same body apart
     * from the event-name argument.
     */
    public static void reportAdBaseInfo(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject descJsonObject = new JSONObject();
        putAdDetails(statisticsAdBean, descJsonObject);
        mergeEventData(descJsonObject, statisticsAdBean);
        getInstance().recordAndUploadEvent(StringDecoder.decode(""), descJsonObject);
    }

    /**
     * Adds the bean's extra event data, if any, to the destination through
     * StatisticsDataAUtils.mergeJSONObject. A null event-data object leaves the destination
     * unchanged. Every caller invokes it after its own puts.
     */
    private static void mergeEventData(JSONObject destJsonObject, StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean.getEventDataJsonObject() != null) {
            StatisticsDataAUtils.mergeJSONObject(statisticsAdBean.getEventDataJsonObject(), destJsonObject);
        }
    }

    public static void reportBeanJson(EventBean eventBean) {
        // Serialises the bean with fastjson, passing a property filter for its runtime class with
        // no property names, then reparses the text as an org.json object for the uploader.
        String jsonString = JSON.toJSONString(eventBean, new SimplePropertyPreFilter(eventBean.getClass()));
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            getInstance().recordAndUploadEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the device and app fields once for all events. Each lookup that can fail has its
     * own fallback. A missing OS release or model becomes a fixed decoded value, a failed package
     * lookup leaves the version keys out, and a failed display query keeps the resource metrics.
     * The finished map is wrapped as unmodifiable.
     */
    private Map<String, Object> buildCommonParams() {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        String osVersionKey = StringDecoder.decode("");
        // The OS release is written under two keys. A null release is replaced by the same fixed
        // decoded fallback in both.
        String value = Build.VERSION.RELEASE;
        map.put(osVersionKey, value == null ? StringDecoder.decode("") : value);
        map.put(StringDecoder.decode(""), value == null ? StringDecoder.decode("") : value);
        map.put(StringDecoder.decode(""), StatisticsDataAUtils.getManufacturer());
        map.put(StringDecoder.decode(""), StatisticsDataAUtils.getManufacturer());
        map.put(StringDecoder.decode(""), Build.BRAND);
        String model = Build.MODEL;
        // The model is trimmed before use. An empty or null model writes a fixed decoded value
        // under both model keys instead.
        if (TextUtils.isEmpty(model)) {
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            map.put(StringDecoder.decode(""), model.trim());
            map.put(StringDecoder.decode(""), model.trim());
        }
        try {
            // Looks up the host app's own package with no flags. Any exception, including the
            // checked NameNotFoundException, is swallowed, and the three version entries are then
            // absent from every event.
            PackageInfo pInfo = AppContextHolder.getContext().getPackageManager() .getPackageInfo(AppContextHolder.getContext().getPackageName(), 0);
            map.put(StringDecoder.decode(""), pInfo.versionName);
            map.put(StringDecoder.decode(""), pInfo.versionCode);
            map.put(StringDecoder.decode(""), pInfo.versionName);
        } catch (Exception e) {
        }
        //屏幕宽高
        DisplayMetrics displayMetrics = AppContextHolder.getContext().getResources().getDisplayMetrics();
        // The starting size comes from the resource display metrics. These values are kept if the
        // WindowManager lookup below throws.
        int PORTRAIT_MODE_WIDTH = displayMetrics.widthPixels;
        int PORTRAIT_MODE_HEIGHT = displayMetrics.heightPixels;
        try {
            // The WindowManager is fetched by a decoded service name. If the cast fails or the
            // manager is null, control reaches the catch below, which writes the raw metrics
            // instead.
            WindowManager windowManager = (WindowManager) AppContextHolder.getContext().getSystemService(StringDecoder.decode(""));
            Display display = windowManager.getDefaultDisplay();
            int rotation = display.getRotation();

            // From API 17, getRealSize replaces the metrics with the full physical display size,
            // including system bars that the resource metrics can leave out.
            if (android.os.Build.VERSION.SDK_INT >= 17) {
                Point outPoint = new Point();
                display.getRealSize(outPoint);
                PORTRAIT_MODE_WIDTH = outPoint.x;
                PORTRAIT_MODE_HEIGHT = outPoint.y;
            }

            // StatisticsDataAUtils turns the width and height into rotation-dependent natural
            // values using the current rotation. Each result is stored under two keys.
            map.put(StringDecoder.decode(""), StatisticsDataAUtils.getNaturalWidth(rotation, PORTRAIT_MODE_WIDTH, PORTRAIT_MODE_HEIGHT));
            map.put(StringDecoder.decode(""), StatisticsDataAUtils.getNaturalHeight(rotation, PORTRAIT_MODE_WIDTH, PORTRAIT_MODE_HEIGHT));
            map.put(StringDecoder.decode(""), StatisticsDataAUtils.getNaturalWidth(rotation, PORTRAIT_MODE_WIDTH, PORTRAIT_MODE_HEIGHT));
            map.put(StringDecoder.decode(""), StatisticsDataAUtils.getNaturalHeight(rotation, PORTRAIT_MODE_WIDTH, PORTRAIT_MODE_HEIGHT));

        } catch (Exception e) {
            // Fallback path: the raw, unrotated metrics are written as four values, so the
            // screen-size fields are present whether or not the display query worked.
            map.put(StringDecoder.decode(""), PORTRAIT_MODE_WIDTH);
            map.put(StringDecoder.decode(""), PORTRAIT_MODE_HEIGHT);
            map.put(StringDecoder.decode(""), PORTRAIT_MODE_WIDTH);
            map.put(StringDecoder.decode(""), PORTRAIT_MODE_HEIGHT);
        }
        // The Android id is written under two keys, and only when it is non-empty.
        String androidId = Machine.getDeviceAndroidId(AppContextHolder.getContext());
        if (!TextUtils.isEmpty(androidId)) {
            map.put(StringDecoder.decode(""), androidId);
            map.put(StringDecoder.decode(""), androidId);
        }
        map.put(StringDecoder.decode(""), AppContextHolder.getAppChannel());
        // This fixed numeric value is included in every event through the common params.
        map.put(StringDecoder.decode(""), 22221);
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        // Made unmodifiable so the shared map cannot change between events. buildEventJson copies
        // it for each event.
        return Collections.unmodifiableMap(map);
    }

    /**
     * Reports a reward: the standard ad fields, the unit request number and type, the request
     * times, and the reward duration. A null bean is ignored.
     */
    public static void reportAdRewardResult(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject descJsonObject = new JSONObject();
        try {
            putAdDetails(statisticsAdBean, descJsonObject);
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdRewardTake());
            mergeEventData(descJsonObject, statisticsAdBean);
            getInstance().recordAndUploadEvent(StringDecoder.decode(""), descJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same body as reportAdBaseInfo apart from the event-name argument. A null bean is ignored.
     */
    public static void reportAdSimpleInfo(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject descJsonObject = new JSONObject();
        putAdDetails(statisticsAdBean, descJsonObject);
        mergeEventData(descJsonObject, statisticsAdBean);
        getInstance().recordAndUploadEvent(StringDecoder.decode(""), descJsonObject);
    }

    /**
     * Assembles the full event payload. The common params are copied into a new JSONObject, so the
     * shared map is never written. The per-event fields are the Android id from Machine, the city
     * from the SDK config service, and the current time as java.sql.Timestamp text in the form
     * yyyy-mm-dd hh:mm:ss.fffffffff. The caller's description is then merged in.
     */
    private JSONObject buildEventJson(String eventName, JSONObject descJsonObject) throws JSONException {
        JSONObject eventJsonObject = new JSONObject(commonParams);
        String devid = Machine.getAndroidId(AppContextHolder.getContext());
        eventJsonObject.put(StringDecoder.decode(""), devid);
        // The service result is used without a null check, so ISdkConfigService must be registered
        // before any event is built.
        String city = ModuleService.getService(ISdkConfigService.class).getCity();
        eventJsonObject.put(StringDecoder.decode(""), city);
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        eventJsonObject.put(StringDecoder.decode(""), timestamp.toString());
        StatisticsDataAUtils.mergeJSONObject(descJsonObject, eventJsonObject);
        // These three keys are written after the merge, and JSONObject.put replaces existing
        // entries, so they override any same-named keys in the description. One is a flag
        // comparing the device id with a fixed decoded value.
        eventJsonObject.put(StringDecoder.decode(""), devid.equals(StringDecoder.decode("")));
        eventJsonObject.put(StringDecoder.decode(""), devid);
        eventJsonObject.put(StringDecoder.decode(""), true);
        // In debug mode the payload is logged pretty-printed. Event names starting with a
        // particular decoded prefix log only the caller's description; all other names log the
        // full event, including the common params.
        if (AppContextHolder.isDebugMode()) {
            JSONObject logJsonObject = new JSONObject();
            if (eventName.startsWith(StringDecoder.decode(""))) {
                logJsonObject.put(eventName, descJsonObject);
            } else {
                logJsonObject.put(eventName, eventJsonObject);
            }
            LogUtils.logd(TAG, JsonUtils.formatJson(logJsonObject.toString()));
        }
        return eventJsonObject;
    }

    /**
     * Reports an ad close: the standard ad fields, the unit request number and type, the request
     * times, and the close duration. A null bean is ignored.
     */
    public static void reportAdCloseResult(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject descJsonObject = new JSONObject();
        try {
            putAdDetails(statisticsAdBean, descJsonObject);
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdCloseTake());
            mergeEventData(descJsonObject, statisticsAdBean);
            getInstance().recordAndUploadEvent(StringDecoder.decode(""), descJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the result of the ad configuration request: position info, strategy fields, the
     * config result code and message, timing, and session id. mergeEventData and the upload sit
     * outside the try, so a partly filled description is still sent if a put throws. The bean must
     * be non-null.
     */
    public static void reportAdConfigResult(StatisticsAdBean statisticsAdBean) {
        JSONObject descJsonObject = new JSONObject();
        try {
            putPositionInfo(statisticsAdBean, descJsonObject);
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStgType());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStgId());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStgName());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getCrowdId());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdModule());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdModuleName());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getConfigResultCode());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getConfigResultMessage());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mergeEventData(descJsonObject, statisticsAdBean);
        getInstance().recordAndUploadEvent(StringDecoder.decode(""), descJsonObject);
    }

    /**
     * A minimal session event: position id, session id and two global config values. It skips
     * putPositionInfo and putAdDetails. The bean must be non-null, and the merge and upload run
     * even if a put fails.
     */
    public static void reportAdSessionEvent(StatisticsAdBean statisticsAdBean) {
        JSONObject descJsonObject = new JSONObject();
        try {
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPosId());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
            descJsonObject.put(StringDecoder.decode(""), AdConfigManager.getInstance().getStrategyId());
            descJsonObject.put(StringDecoder.decode(""), AppContextHolder.getSdkConfig().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mergeEventData(descJsonObject, statisticsAdBean);
        getInstance().recordAndUploadEvent(StringDecoder.decode(""), descJsonObject);
    }

    /**
     * Sends a caller-built description under any event name. It goes through recordEvent, so it is
     * never forwarded to the third-party uploader, but the common params and per-event fields are
     * still added.
     */
    public static void sendRawEvent(String eventName, JSONObject jsonObject) {
        getInstance().recordEvent(eventName, jsonObject);
    }

    /**
     * Reports an ad click: the standard ad fields, the unit request number and type, the request
     * times, the click duration and the install flag. A null bean is ignored.
     */
    public static void reportAdClickResult(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject descJsonObject = new JSONObject();
        try {
            putAdDetails(statisticsAdBean, descJsonObject);
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            // The ad-pool position id is written only when it is non-null. An empty string is
            // still written because only null is tested.
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
            }
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdClickTake());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.isInstall());
            mergeEventData(descJsonObject, statisticsAdBean);
            getInstance().recordAndUploadEvent(StringDecoder.decode(""), descJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportSdkInfoEvent(SdkInfoBean sdkInfoBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            putSdkInfo(sdkInfoBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), sdkInfoBean.getHostAppId());
            jsonObject.put(StringDecoder.decode(""), sdkInfoBean.getAppName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().recordEvent(StringDecoder.decode(""), jsonObject);
    }

    /**
     * Decides whether a failure code and message are listed in codeValues. An unknown code gives
     * false. A listed code with no stored text matches any message. If the stored text contains
     * the decoded separator, it is split and each piece is compared exactly; for example, text
     * holding messages A and B matches A or B, but not part of A. Otherwise the whole text must
     * equal the message. A null resultMsg matches only a code with no stored text.
     */
    private static boolean isResultCodeMatch(int resultCode, String resultMsg) {
        if (codeValues.containsKey(resultCode)) {
            String value = codeValues.get(resultCode);
            if (TextUtils.isEmpty(value)) {
                return true;
            }
            //contains:符合多种情况
            if (value != null) {
                if (value.contains(StringDecoder.decode(""))) {
                    // String.split treats the separator as a regular expression, so it is split on
                    // regex matches rather than on plain text.
                    String[] split = value.split(StringDecoder.decode(""));
                    for (String s : split) {
                        if (s.equals(resultMsg)) {
                            return true;
                        }
                    }
                } else {
                    if (value.equals(resultMsg)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same body as reportAdClickResult apart from the event-name argument, including the null-bean
     * skip and the null-only test on the ad-pool id.
     */
    public static void reportAdClick(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject descJsonObject = new JSONObject();
        try {
            putAdDetails(statisticsAdBean, descJsonObject);
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
            }
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdClickTake());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.isInstall());
            mergeEventData(descJsonObject, statisticsAdBean);
            getInstance().recordAndUploadEvent(StringDecoder.decode(""), descJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the standard ad fields used by most report methods: position info first, then source,
     * placement, mediation and strategy fields, then optional creative and app details. Optional
     * strings are written only when non-empty, and the promotion ecpm only when non-null, so
     * missing data leaves the key absent. putPositionInfo catches its own errors, so this part
     * still runs if that part stopped early.
     */
    private static void putAdDetails(StatisticsAdBean statisticsAdBean, JSONObject descJSONObject) {
        putPositionInfo(statisticsAdBean, descJSONObject);
        try {
            descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getSourceId());
            descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getPlacementId());
            descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getMediation());
            descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getMediationId());
            //策略相关
            descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getStgId());
            descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getStgName());
            descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getCrowdId());
            descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdModule());
            descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdModuleName());
            descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getStgType());
            // A value of -1 means there is no stratify waiting value, and the key is then left
            // out. Any other value, including 0, is written.
            long qualfiyName = statisticsAdBean.getStratifyBestWaiting();
            if (qualfiyName != -1L) {
                descJSONObject.put(StringDecoder.decode(""), qualfiyName);
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAderIds())) {
                descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAderIds());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppName())) {
                descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdAppName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppPackageName())) {
                descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppDeveloperName())) {
                descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdReflectionAbnormalClassName())) {
                descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdvertiser())) {
                descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdTitle())) {
                descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdTitle());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdDesc())) {
                descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdDesc());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdIcon())) {
                descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdIcon());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdImage())) {
                descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdImage());
            }
            if (statisticsAdBean.getPromotionPrdEcpm() != null) {
                descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getPromotionPrdEcpm());
            }
            descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpm());
            descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpmReveal());
            descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdType());
            String styleName = statisticsAdBean.getAdStyleName();
            if (!TextUtils.isEmpty(styleName)) {
                descJSONObject.put(StringDecoder.decode(""), styleName);
            }
            descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdStyle());
            descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdMode());
            descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getPriority());
            descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getWeight());
            descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
            if (!TextUtils.isEmpty(statisticsAdBean.getSourceSessionId())) {
                descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getSourceSessionId());
            }
            // The SDK version code and name are written together, and the check uses only the
            // version name. A version code with an empty name is not written.
            if (!TextUtils.isEmpty(statisticsAdBean.getAdSdkVersionName())) {
                descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdSdkVersionCode());
                descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdSdkVersionName());
            }
            // The fill type is written only alongside a non-empty fill position.
            if (!TextUtils.isEmpty(statisticsAdBean.getFillAdpos())) {
                descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getFillType());
                descJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getFillAdpos());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a failed request with its error code and message, subject to filters. A null bean is
     * ignored. If the bean disallows source-request upload, the payload is only logged in debug
     * mode. If the strategy type equals a particular decoded value, the report is kept only when
     * the priority matches another decoded value or when isResultCodeMatch accepts the code and
     * message. Any other strategy type always reports.
     */
    public static void reportAdRequestFailed(StatisticsAdBean statisticsAdBean, int errorCode, String errorMessage) {
        if (statisticsAdBean == null) {
            return;
        }
        //不需要上报时，仅在调试模式下打印日志
        if (!statisticsAdBean.isSourceRequestUpload()) {
            if (AppContextHolder.isDebugMode()) {
                try {
                    JSONObject descJsonObject = new JSONObject();
                    putAdDetails(statisticsAdBean, descJsonObject);
                    descJsonObject.put(StringDecoder.decode(""), errorCode);
                    descJsonObject.put(StringDecoder.decode(""), errorMessage);
                    descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
                    descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
                    descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
                    JSONObject logJsonObject = new JSONObject();
                    // The debug dump puts the description under a second key next to a fixed
                    // decoded label. It builds no full event, so no common params appear and
                    // nothing is dispatched.
                    logJsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    logJsonObject.put(StringDecoder.decode(""), descJsonObject);
                    LogUtils.logd(TAG, JsonUtils.formatJson(logJsonObject.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        // getStgType is dereferenced directly, so the bean must carry a non-null strategy type
        // once uploading is allowed.
        if (statisticsAdBean.getStgType().equals(StringDecoder.decode(""))) {
            if (!StringDecoder.decode("").equals(statisticsAdBean.getPriority())) {
                // Example: with the filtered strategy type and any other priority, a code absent
                // from codeValues ends here with at most a debug log. A listed code whose message
                // matches falls through to the upload below.
                if (!isResultCodeMatch(errorCode, errorMessage)) {
                    if (AppContextHolder.isDebugMode()) {
                        try {
                            JSONObject descJsonObject = new JSONObject();
                            putAdDetails(statisticsAdBean, descJsonObject);
                            descJsonObject.put(StringDecoder.decode(""), errorCode);
                            descJsonObject.put(StringDecoder.decode(""), errorMessage);
                            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
                            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
                            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
                            JSONObject logJsonObject = new JSONObject();
                            logJsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            logJsonObject.put(StringDecoder.decode(""), descJsonObject);
                            LogUtils.logd(TAG, JsonUtils.formatJson(logJsonObject.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            } else {
                // When the priority matches, only an info line is logged and the failure is
                // reported without consulting codeValues.
                LogUtils.logi(TAG, StringDecoder.decode(""));
            }
        }

        // Reached when uploading is allowed and no filter returned early. Unlike the debug-only
        // paths, this one also merges the bean's event data before sending.
        JSONObject descJsonObject = new JSONObject();
        try {
            putAdDetails(statisticsAdBean, descJsonObject);
            descJsonObject.put(StringDecoder.decode(""), errorCode);
            descJsonObject.put(StringDecoder.decode(""), errorMessage);
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
            mergeEventData(descJsonObject, statisticsAdBean);
            getInstance().recordAndUploadEvent(StringDecoder.decode(""), descJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Delegates entirely to SceneUtil.newSessionId. This class adds nothing to the value.
     */
    public static String generateSessionId() {
        return SceneUtil.newSessionId();
    }

    /**
     * Reports an ad impression: the standard ad fields, the impression type and order, the request
     * times, and the impression duration. A null bean is ignored. The winning ad-pool cache ecpm
     * is added unless it is -1.0.
     */
    public static void reportAdImpression(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject descJsonObject = new JSONObject();
        try {
            putAdDetails(statisticsAdBean, descJsonObject);
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getImpressionType());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getImpressionOrder());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
            }
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdImpressionTake());
            if (statisticsAdBean.getWinAdPoolCachePlacementEcpm() != -1.0) {
                descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getWinAdPoolCachePlacementEcpm());
            }
            mergeEventData(descJsonObject, statisticsAdBean);
            getInstance().recordAndUploadEvent(StringDecoder.decode(""), descJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a reward close: the standard ad fields, the unit request number and type, the
     * request times, and the reward-close duration. A null bean is ignored.
     */
    public static void reportAdRewardClose(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdDetails(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdRewardCloseTake());
            mergeEventData(jsonObject, statisticsAdBean);
            getInstance().recordAndUploadEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the SDK identity fields shared by the SDK events. Unlike the ad helpers, it lets
     * JSONException propagate, so the caller's catch decides what is still sent. With an empty
     * user id, the two user fields take the SDK id and the app id instead of the user id and user
     * name.
     */
    private static void putSdkInfo(SdkInfoBean sdkInfoBean, JSONObject sdkJsonObj) throws JSONException {
        sdkJsonObj.put(StringDecoder.decode(""), sdkInfoBean.getSdkId());
        sdkJsonObj.put(StringDecoder.decode(""), sdkInfoBean.getSdkVersion());
        sdkJsonObj.put(StringDecoder.decode(""), sdkInfoBean.getSdkType());
        sdkJsonObj.put(StringDecoder.decode(""), sdkInfoBean.getAppId());
        sdkJsonObj.put(StringDecoder.decode(""), sdkInfoBean.getChannel());
        sdkJsonObj.put(StringDecoder.decode(""), sdkInfoBean.getDeviceId());
        if (TextUtils.isEmpty(sdkInfoBean.getUserId())) {
            sdkJsonObj.put(StringDecoder.decode(""), sdkInfoBean.getSdkId());
            sdkJsonObj.put(StringDecoder.decode(""), sdkInfoBean.getAppId());
        } else {
            sdkJsonObj.put(StringDecoder.decode(""), sdkInfoBean.getUserId());
            sdkJsonObj.put(StringDecoder.decode(""), sdkInfoBean.getUserName());
        }
        sdkJsonObj.put(StringDecoder.decode(""), sdkInfoBean.getSdkVersionCode());
        sdkJsonObj.put(StringDecoder.decode(""), sdkInfoBean.getSdkPackage());
        sdkJsonObj.put(StringDecoder.decode(""), sdkInfoBean.getSdkToken());
        sdkJsonObj.put(StringDecoder.decode(""), sdkInfoBean.getSdkExtra());
        sdkJsonObj.put(StringDecoder.decode(""), sdkInfoBean.getSdkKey());
        sdkJsonObj.put(StringDecoder.decode(""), sdkInfoBean.getSdkSecret());
    }

    /**
     * Same body as reportAdBaseInfo apart from the event-name argument. A null bean is ignored.
     */
    public static void reportAdDetail(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject descJsonObject = new JSONObject();
        putAdDetails(statisticsAdBean, descJsonObject);
        mergeEventData(descJsonObject, statisticsAdBean);
        getInstance().recordAndUploadEvent(StringDecoder.decode(""), descJsonObject);
    }

    /**
     * Reports an impression attempt with its result code and message, impression details, daily
     * and total impression counts, and the ad-pool cache ecpm unless it is -1.0. This ecpm comes
     * from getAdPoolCachePlacementEcpm, not the winning-pool getter that reportAdImpression uses.
     * A null bean is ignored.
     */
    public static void reportAdImpressionResult(StatisticsAdBean statisticsAdBean, int resultCode, String message) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject descJsonObject = new JSONObject();
        try {
            putAdDetails(statisticsAdBean, descJsonObject);
            descJsonObject.put(StringDecoder.decode(""), resultCode);
            descJsonObject.put(StringDecoder.decode(""), message);
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getImpressionType());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getImpressionOrder());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
            }
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdImpressionTake());
            if (statisticsAdBean.getAdPoolCachePlacementEcpm() != -1.0) {
                descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPoolCachePlacementEcpm());
            }
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getTodayImpTimes());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getTotalImpTimes());
            mergeEventData(descJsonObject, statisticsAdBean);
            // The event name depends only on the code: 200 selects the first name, and any other
            // value, such as 404 or 0, selects the second. The payload is identical in both cases.
            if (resultCode == 200) {
                getInstance().recordAndUploadEvent(StringDecoder.decode(""), descJsonObject);
            } else {
                getInstance().recordAndUploadEvent(StringDecoder.decode(""), descJsonObject);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the SDK id, version and type, without putSdkInfo's other fields. It goes through
     * recordEvent, so there is no third-party upload.
     */
    public static void reportSdkBasicInfo(SdkInfoBean sdkInfoBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), sdkInfoBean.getSdkId());
            jsonObject.put(StringDecoder.decode(""), sdkInfoBean.getSdkVersion());
            jsonObject.put(StringDecoder.decode(""), sdkInfoBean.getSdkType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().recordEvent(StringDecoder.decode(""), jsonObject);
    }

    /**
     * Summarises a request: times, duration, config result code and two global config values. The
     * bean must be non-null, and the merge and upload run even when a put fails.
     */
    public static void reportAdRequestSummary(StatisticsAdBean statisticsAdBean) {
        JSONObject descJsonObject = new JSONObject();
        try {
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
            descJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getConfigResultCode());
            descJsonObject.put(StringDecoder.decode(""), AdConfigManager.getInstance().getStrategyId());
            descJsonObject.put(StringDecoder.decode(""), AppContextHolder.getSdkConfig().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mergeEventData(descJsonObject, statisticsAdBean);
        getInstance().recordAndUploadEvent(StringDecoder.decode(""), descJsonObject);
    }

    /**
     * Same body as reportAdBaseInfo apart from the event-name argument. A null bean is ignored.
     */
    public static void reportAdExtraDetail(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject descJsonObject = new JSONObject();
        putAdDetails(statisticsAdBean, descJsonObject);
        mergeEventData(descJsonObject, statisticsAdBean);
        getInstance().recordAndUploadEvent(StringDecoder.decode(""), descJsonObject);
    }

    /**
     * 单例类
     */
    private static class SingletonHolder {
        /**
         * Created when getInstance first touches the holder, so the constructor and
         * buildCommonParams run once, under the JVM's class-initialization lock, on the first
         * report rather than at app start.
         */
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    /**
     * 上报事件
     *
     * @param eventName      事件的键
     * @param descJsonObject 描述，json格式
     */
    public void recordEvent(String eventName, JSONObject descJsonObject) {
        // Builds the full event and passes it to AdController.dispatchEvent only. A JSONException
        // while building is swallowed with no log, so that event is silently dropped.
        try {
            JSONObject eventJsonObject = buildEventJson(eventName, descJsonObject);
            AdController.getInstance(AppContextHolder.getContext()).dispatchEvent(eventName, eventJsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * Like recordEvent, but after dispatching it also uploads through ThirdPartyFactory's
     * statistics for exactly two decoded event names; all other names are only dispatched.
     */
    public void recordAndUploadEvent(String eventName, JSONObject descJsonObject) {
        try {
            JSONObject eventJsonObject = buildEventJson(eventName, descJsonObject);
            AdController.getInstance(AppContextHolder.getContext()).dispatchEvent(eventName, eventJsonObject);
            if (eventName.equals(StringDecoder.decode("")) || eventName.equals(StringDecoder.decode(""))) {
                // The upload runs after the dispatch, so the event has already been dispatched if
                // the upload throws. Only JSONException is caught here, so other exceptions from
                // the upload reach the caller.
                ThirdPartyFactory.getStatistics().execUpload(AppContextHolder.getContext(), eventName, eventJsonObject);
            }
        } catch (JSONException e) {
        }
    }

}
