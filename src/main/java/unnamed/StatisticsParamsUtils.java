/*
 * Fills a ContentStatisticsRequest with content-position, device and scene fields, and builds
 * random request IDs. Each put method writes straight into the caller's request object, and the
 * device method reads the app context and system services on every call.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.HashUtil;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;

import java.util.UUID;

/**
 * 统计参数工具类
 */
public final class StatisticsParamsUtils {

    /**
     * Throws so that even a reflective instantiation fails.
     */
    private StatisticsParamsUtils() {
        throw new RuntimeException(StatisticsParamsUtils.class.getSimpleName() + " should not be instantiated");
    }

    /**
     * 页面上报统计
     */
    public static void putContentParams(ContentStatistics.ContentStatisticsRequest request, ContentConfig config) {
        //内容位参数
        request.put("info_position_id",config.contentPosId)
                .put("info_position_name",config.contentPosName)
                .put("info_type",config.type)
                .put("stg_id",config.stgId)
                .put("source_id",config.platform)
                .put("place_id",config.sourceId)
                .put("channel_id", String.valueOf(config.getChannelId()))
                .put("adpos_id",config.adPosId)
                .put("session_id",config.getSessionId());
    }

    /**
     * 设备参数
     */
    public static void putDeviceParams(ContentStatistics.ContentStatisticsRequest request) {
        // Every device field below comes from this global context, so it must be set before this
        // is called.
        Context context = AppContextHolder.getContext();
        //产品
        request.put("prd_id", AppContextHolder.getPrdId());
        //用户地理位置
        request.put("user_location", ModuleService.getService(ISdkConfigService.class).getCity());
        //SDK版本号
        Integer versionCode = 218;
        request.put("sdk_version", versionCode);
        //SDK版本名称
        request.put("sdk_version_name", "2.1.8.0");
        //操作系统
        request.put("xm_os", "Android");
        //操作系统版本
        String systemVersion = Build.VERSION.RELEASE;
        // A missing OS release is reported as "UNKNOWN"; otherwise surrounding whitespace is
        // trimmed.
        systemVersion = TextUtils.isEmpty(systemVersion) ? "UNKNOWN" : systemVersion.trim();
        request.put("xm_os_version", systemVersion);
        // 当前设备厂商型号
        String manufacturer = Build.MODEL;
        request.put("xm_model",!TextUtils.isEmpty(manufacturer)? manufacturer.trim() : "UNKNOWN");
        // 当前设备网络类型
        request.put("xm_network_type", com.quavafen.stepaward.base.utils.DeviceInfoUtils.getNetworkType(context));
        //当前设备所属平台
        request.put("xm_lib", "Android");
        //当前设备所属平台的SDK版本号
        request.put("xm_lib_version", versionCode);
        //当前设备所属平台的SDK版本名称
        request.put("xm_lib_version_name", "2.1.8.0");
        //是否是第一天
        request.put("$is_first_day", true);
        //设置设备制造商，标准方法
        request.put("xm_manufacturer", StatisticsDataAUtils.getManufacturer());
        //应用版本
        try {
            // If the package lookup fails, both app_version keys are left out and only a log line
            // is written.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            request.put("app_version", packageInfo.versionCode);
            request.put("app_version_name", packageInfo.versionName);
        } catch (Exception e) {
            ContentLog.developE(e);
        }

        // 当前设备分辨率
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        try {
            WindowManager mgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display disp = mgr.getDefaultDisplay();
            int rotation = disp.getRotation();
            // From API 17 the real display size, which includes system bars, replaces the metrics
            // values.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                disp.getRealSize(point);
                width = point.x;
                height = point.y;
            }
            // The rotation is passed along with the raw size, and these helpers derive the width
            // and height for the natural orientation.
            request.put("xm_screen_width", StatisticsDataAUtils.getNaturalWidth(rotation, width, height));
            request.put("xm_screen_height", StatisticsDataAUtils.getNaturalHeight(rotation, width, height));
        } catch (Exception e) {
            // If the window service or display query throws, the size is sent unadjusted. It is
            // the metrics size, or the real size when getRealSize already succeeded.
            request.put("xm_screen_width", width);
            request.put("xm_screen_height", height);
        }
        //当前设备唯一ID
        String deviceAndroidId = Machine.getDeviceAndroidId(context);
        // device_id is omitted entirely when no Android ID is available.
        if (!TextUtils.isEmpty(deviceAndroidId)) {
            request.put("device_id", deviceAndroidId);
        }
    }

    /**
     * 生成唯一请求ID
     */
    public static String generateRequestId() {
        String deviceAndroidId = Machine.getDeviceAndroidId(AppContextHolder.getContext());
        // String concatenation turns a null Android ID into the text "null". The random UUID and
        // both clocks make each ID differ even on the same device.
        return HashUtil.hash(deviceAndroidId +
                UUID.randomUUID() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos());
    }

    /**
     * 精细化统计-场景化广告二级
     */
    public static void putSceneParams(ContentStatistics.ContentStatisticsRequest request, SceneConfig config) {
        request.put("scene_id",config.getId())
                .put("scene_db_id",config.getSceneId())
                .put("source_id",config.getPlaceId())
                .put("adpos_id",config.getAdId())
                .put("adpos_insert_id",config.getAdInsertId())
                .put("platform_name",config.getPlatformName());
    }
}
