/*
 * Builds the shared parts of outgoing requests: host roots chosen by the scene-ad service's net
 * mode, a common header describing the device and the app, and the wrapping of request bodies
 * under a fixed key. Each host getter and header field looks up IModuleSceneAdService through
 * ModuleService on every call, so a changed net mode or ID takes effect on the next request.
 * getRequsetJson puts the parts together: it attaches the getPheadJson header to the caller's body
 * and then wraps the result with getParamJsonObject. getUrl joins a host, module and action and
 * appends the current time.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取网络服务器地址
 */
public class NetSeverUtils {

    /**
     * Both handle constants are package-private and both equal 0, so a comparison against either
     * one gives the same result.
     */
    static final int SHANDLE = 0;
    @Deprecated static final int HANDLE = 0;// 目前已废弃

    private static IModuleSceneAdService getService() {
        return ModuleService.getService(IModuleSceneAdService.class);
    }

    /**
     * Uses the service's mid-info device ID when it is non-empty and otherwise falls back to
     * Machine.getAndroidId. Unlike getPheadJson, it does not check isDisableAndroidId, so the
     * fallback is taken whenever the service ID is null or empty.
     */
    public static String getAndroidId(Context context) {
        String deviceId = getService().getMidInfoDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Machine.getAndroidId(context);
        }
        return deviceId;
    }

    /**
     * Picks one of four decoded hosts by net mode: 0, 2 and 3 each have their own branch, and
     * every other value, such as 1 or a negative number, shares the last one. getNetMode is called
     * again for each comparison, so up to three reads happen per call.
     */
    public static String getHost2(){
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else{
            return StringDecoder.decode("");
        }
    }

    /**
     * Uses the same four-way net-mode choice as getHost2, with its own set of hosts.
     */
    public static String getHost3(){
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else{
            return StringDecoder.decode("");
        }
    }

    /**
     * Uses the same four-way net-mode choice; mode values other than 0, 2 and 3 land in the final
     * branch.
     */
    public static String getBaseHost(){
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else{
            return StringDecoder.decode("");
        }
    }

    /**
     * Uses the same four-way net-mode choice as the getters above, with its own host strings.
     */
    public static String getHostXmsensors(){
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else{
            return StringDecoder.decode("");
        }
    }

    /**
     * Uses the same four-way net-mode choice as the getters above, with its own host strings.
     */
    public static String getHostSdkYingzhong(){
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else{
            return StringDecoder.decode("");
        }
    }

    /**
     * Uses the same four-way net-mode choice as the getters above, with its own host strings.
     */
    public static String getHostCommerceNew(){
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else{
            return StringDecoder.decode("");
        }
    }

    /**
     * Has only two branches: mode 0 gets the first host, and modes 2, 3 and every other value
     * share the second. This differs from the four-way getters around it.
     */
    public static String getHuSanHost() {
        if (getService().getNetMode() == 0) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    /**
     * Uses the same four-way net-mode choice as the host getters, here for the push endpoint.
     */
    public static String getJPush() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    /**
     * Wraps the array under a decoded key in a new object. If put throws, the exception is dropped
     * and an empty object comes back instead of null.
     */
    public static JSONObject getParamJsonArray(JSONArray data) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), data);
        } catch (Exception e) {
        }
        return params;
    }


    /**
     * Puts data under a decoded key in a new wrapper and returns that wrapper. data is reassigned
     * only after put succeeds, which is what makes the fallback below return the input.
     */
    public static JSONObject getParamJsonObject(JSONObject data) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), data);
            data = params;
        } catch (Exception e) {
        }
        // 包装失败时返回原对象
        return data;
    }

    @Nullable
    public static JSONObject parseParamJsonObject(JSONObject data) {
        // Reverses getParamJsonObject. A null input gives null, and optJSONObject also gives null
        // when the key is missing or its value is not an object.
        if (data == null) {
            return null;
        }

        return data.optJSONObject(StringDecoder.decode(""));
    }


    /**
     * Returns an empty object for a null context, or when reading the device ID throws. The IDs,
     * the IMEI and the app/device block each sit in their own try, so a failure in one keeps
     * earlier fields and lets later blocks run. Inside the last block, one exception skips every
     * field after it.
     */
    public static JSONObject getPheadJson(Context context) {
        JSONObject pheadJson = new JSONObject();

        IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        IUserService userService = ModuleService.getService(IUserService.class);

        if (context != null) {
            String androidId;
            try {
                // When the service disables the Android ID, a fixed decoded value is used, and
                // neither the mid-info ID nor Machine is consulted.
                if (sceneAdService.isDisableAndroidId()) {
                    androidId = StringDecoder.decode("");
                } else {
                    // 优先迈点id
                    androidId = sceneAdService.getMidInfoDeviceId();
                    if (TextUtils.isEmpty(androidId)) {
                        androidId = Machine.getAndroidId(context);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Returning here leaves the header empty, because nothing has been put yet.
                return pheadJson;
            }
            try {
                String aesandroidid = "";
                // A null or empty ID is sent as an empty string instead of being passed to the
                // encryptor, so the key is still written.
                if (!TextUtils.isEmpty(androidId)) {
                    aesandroidid = AESUtils.encrypt(androidId);
                }
                //设备ID
                pheadJson.put(StringDecoder.decode(""), aesandroidid);

                // The same ID is sent a second time under another key, this time encoded by
                // EncodeUtils.encryptAlt instead of AESUtils.
                String aesandroidid_a = "";
                if (!TextUtils.isEmpty(androidId)) {
                    aesandroidid_a = EncodeUtils.encryptAlt(androidId);
                }
                //设备ID
                pheadJson.put(StringDecoder.decode(""), aesandroidid_a);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // imei
                String imei = Machine.getIMEI(context);
                String aesimei = "";
                if (!TextUtils.isEmpty(imei)) {
                    aesimei = AESUtils.encrypt(imei);
                }
                pheadJson.put(StringDecoder.decode(""), aesimei);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                pheadJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                // 当前产品id
                pheadJson.put(StringDecoder.decode(""), sceneAdService.getPrdId());
                // 当前活动渠道id
                pheadJson.put(StringDecoder.decode(""), sceneAdService.getActivityChannel());
                // 当前app渠道id
                pheadJson.put(StringDecoder.decode(""), sceneAdService.getCurChannel());
                // sdk当前版本名称
                pheadJson.put(StringDecoder.decode(""), sceneAdService.getSDKVersionName());
                // sdk当前版本号
                pheadJson.put(StringDecoder.decode(""), sceneAdService.getSDKVersionCode());
                // 上层APP当前版本名称
                pheadJson.put(StringDecoder.decode(""), AppUtils.getAppVersionName(context, context.getPackageName()));
                // 上层APP当前版本号
                pheadJson.put(StringDecoder.decode(""), AppUtils.getAppVersionCode(context, context.getPackageName()));
                // 上层app的上一个版本号
                pheadJson.put(StringDecoder.decode(""), sceneAdService.getAppPversionCode());
                // oaid
                pheadJson.put(StringDecoder.decode(""), sceneAdService.getOaId());
                // 启动方式
                String startFrom = sceneAdService.getStartFrom();
                // Stores startFrom URL-encoded with a decoded charset name, and an empty value as
                // an empty string. An unsupported charset throws UnsupportedEncodingException,
                // which ends the block and skips the device and user fields below.
                String encodeStartFrom = "";
                if (!TextUtils.isEmpty(startFrom)) {
                    encodeStartFrom = URLEncoder.encode(startFrom, StringDecoder.decode(""));
                }
                pheadJson.put(StringDecoder.decode(""), encodeStartFrom);
                // 品牌
                pheadJson.put(StringDecoder.decode(""), Build.BRAND);
                // 制造商
                pheadJson.put(StringDecoder.decode(""), Build.MANUFACTURER);
                // 型号
                pheadJson.put(StringDecoder.decode(""), Build.MODEL);
                // 系统版本
                pheadJson.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
                // 包名
                pheadJson.put(StringDecoder.decode(""), context.getPackageName());
                // Adds the cd ID only when it is non-empty, so its key may be absent. getCdId is
                // called twice, once for the check and once for the value.
                if (!TextUtils.isEmpty(sceneAdService.getCdId())) {
                    pheadJson.put(StringDecoder.decode(""), sceneAdService.getCdId());
                }
                // Adds the WeChat user ID only when both the user service and its login result are
                // non-null.
                if (userService != null) {
                    WxUserLoginResult wxUserModel = userService.getWxUserInfo();
                    if (wxUserModel != null) {
                        //微信用户id
                        pheadJson.put(StringDecoder.decode(""), wxUserModel.getUserId());
                    }
                }
                // 数美设备Id
                pheadJson.put(StringDecoder.decode(""), sceneAdService.getShumeiDeviceId());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pheadJson;
    }

    static JSONObject getRequsetJson(JSONObject paramJson, Context context) {
        try {
            // Changes the caller's paramJson by adding the header under a decoded key. If put
            // fails, the body goes out without a header.
            paramJson.put(StringDecoder.decode(""), getPheadJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result is a new wrapper that contains paramJson, so the header ends up nested one
        // level below the wrapper key.
        return getParamJsonObject(paramJson);
    }


    public static String getWebUrl(String module) {
        // Concatenates with no separator, so module must carry whatever join the web host needs.
        return getWebHost() + module;
    }


    public static String getUrl(String host, String module, String act) {
        StringBuilder url = new StringBuilder();
        url.append(host);
        url.append(module);
        url.append(act);
        // Picks one of two decoded separators depending on whether a decoded marker already
        // appears in host plus module plus act. It then adds a decoded parameter name and
        // System.currentTimeMillis, so two calls made a millisecond apart produce different URLs.
        if (url.indexOf(StringDecoder.decode("")) == -1) {
            url.append(StringDecoder.decode(""));
        } else {
            url.append(StringDecoder.decode(""));
        }
        url.append(StringDecoder.decode(""));
        url.append(System.currentTimeMillis());
        return url.toString();
    }


    /**
     * Uses the same four-way net-mode choice as the host getters; getWebUrl builds on this host.
     */
    public static String getWebHost() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }


}
