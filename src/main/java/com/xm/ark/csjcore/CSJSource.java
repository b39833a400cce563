/*
 * Ad source backed by TTAdSdk. init resolves the app id, taken from getCsjAppId or else the first
 * key listed for this source. It then builds a TTAdConfig with a DeviceInfoController and calls
 * initSucceed only from the SDK's success callback. initWhenActivityStart requests missing runtime
 * permissions on API 23 and up while needHandleActivityStart is set. personalEnable pushes a
 * one-element JSON array to the already running SDK through updateAdConfig, and canCache and
 * isVideoAd classify numeric ad types.
 */
package com.xm.ark.csjcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CSJSource extends AdSource {

    /**
     * Collects each of four permissions that checkSelfPermission reports as not granted and
     * requests them together with request code 1025; when all are granted, nothing is requested.
     * TargetApi is needed because these Activity methods exist only from API 23.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        List<String> lackedPermission = new ArrayList<>();
        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }
        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }
        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (lackedPermission.size() > 0) {
            // 请求所缺少的权限
            String[] requestArr = new String[lackedPermission.size()];
            lackedPermission.toArray(requestArr);
            activity.requestPermissions(requestArr, 1025);
        }
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context applicationContext, SceneAdParams adParams) {
        String adSourceName = StringDecoder.decode("");
        String chuanshanjiaId = adParams.getCsjAppId();
        if (TextUtils.isEmpty(chuanshanjiaId)) {
            // Fallback: the first entry of the key list for this source name; a null or empty list
            // leaves the id empty.
            List<String> keysByAdSource = adParams.getKeysByAdSource(adSourceName);
            if (keysByAdSource != null && keysByAdSource.size() > 0) {
                chuanshanjiaId = keysByAdSource.get(0);
            }
        }

        if (TextUtils.isEmpty(chuanshanjiaId)) {
            // Without an app id, the SDK is not initialised and initSucceed is never called for
            // this source.
            LogUtils.loge(null, StringDecoder.decode(""));
            return;
        }
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(chuanshanjiaId)
                .useTextureView(true)
                .appName(adParams.getAppName())
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(adParams.isDebug())
                .directDownloadNetworkType(4, 3, 5, 2)
                .supportMultiProcess(true);

        // 关闭个人信息获取
        builder.customController(new DeviceInfoController(applicationContext));

        // Initialisation completes asynchronously: initSucceed runs only in success, and a failure
        // is only logged with its code and message.
        TTAdSdk.init(applicationContext, builder.build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                initSucceed();
            }

            @Override
            public void fail(int code, String msg) {
                LogUtils.loge(null, String.format(Locale.CHINA,
                        StringDecoder.decode(""), code, msg));
            }
        });
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        int sdkInt = Build.VERSION.SDK_INT;
        // The flag is cleared after the first call whatever the API level, so the permission
        // request happens at most once each time the flag is set.
        if (needHandleActivityStart && sdkInt >= Build.VERSION_CODES.M) {
            checkAndRequestPermission(activity);
        }
        needHandleActivityStart = false;
    }

    /**
     * Builds a JSON array holding one object with two entries, where the second value depends on
     * set. If a put throws, the error is printed and the array is returned as built, which can be
     * "[]".
     */
    private String configData(boolean set) {
        JSONArray array = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            object.put(StringDecoder.decode(""), StringDecoder.decode(set ? "" : ""));
            array.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    @Override
    public void personalEnable(boolean set) {
        // This config carries only the data field and is applied at runtime through
        // updateAdConfig, separately from the full config used in init.
        String data = configData(set);
        TTAdConfig config = new TTAdConfig.Builder()
                .data(data)
                .build();
        TTAdSdk.updateAdConfig(config);
        LogUtils.logw(null, getSourceType() + StringDecoder.decode("") + set);
    }


    @Override
    public boolean canCache(int adType) {
        // Ad types 2, 4, 6, 8 and 12 are cacheable; every other value, including -1, returns
        // false.
        return adType == 2 || adType == 4
                || adType == 6 || adType == 8
                || adType == 12;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Only types 2 and 5 count as video; type 2 is both cacheable and video, while type 5 is
        // video but not cacheable.
        return (adType == 2 || adType == 5);
    }

    /**
     * TTCustomController subclass passed to the SDK at init. It supplies the IMEI through Machine
     * and the OAID through AppContextHolder, and reports that phone state may not be used.
     */
    private static final class DeviceInfoController extends TTCustomController {
        private Context context;

        private DeviceInfoController(Context context) {
            // Storing the application context keeps this long-lived controller from holding on to
            // an Activity.
            this.context = context.getApplicationContext();
        }

        @Override
        public String getDevImei() {
            return Machine.getIMEI(context);
        }

        @Override
        public String getDevOaid() {
            // 获取用户Oaid
            return AppContextHolder.getInstance().getOaid();
        }

        @Override
        public boolean isCanUsePhoneState() {
            return false;
        }
    }
}
