/*
 * Connects the SDK driven through TooMeeManager to the content module framework. nativeInit
 * refuses to run without a show module, and startSdk reports each outcome to the listener, so both
 * should be set before use. nativeInit chooses a device identifier based on the Android version
 * and permission state. initTooMee then packs that identifier with the module label into a string
 * and passes it to TooMeeManager.init together with the place id, Android id and token. startSdk
 * validates the scene config and token, runs checkInit, starts the SDK, and sends a statistics
 * request.
 */
package com.xm.ark.content.juxiangwan;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.toomee.mengplus.manager.TooMeeManager;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.content.base.ContentKeyConfig;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.content.base.module.BaseContentModule;
import com.xm.ark.content.base.module.IJuXiangWanSceneModule;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanLabel;
import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanListener;
import com.obraren.step_obraren.StringDecoder;

public final class JuXiangWanModule extends BaseContentModule implements IJuXiangWanSceneModule {

    private static final String LOG_TAG = StringDecoder.decode("");
    private JuXiangWanListener listener;
    private JuXiangWanLabel showModule;
    /**
     * This field is assigned only by startSdk, and initTooMee reads the place id from it, so a
     * config must be stored before initTooMee runs.
     */
    private SceneConfig sceneConfig;

    private ContentKeyConfig getContentKeyConfig() {
        return mContentParams.getContentKeyConfig();
    }

    /**
     * 初始化聚享玩 SDK 参数
     *
     * @param imei 设备 IMEI，可为空
     * @param oaId 设备 OAID，可为空
     */
    private void initTooMee(String imei, String oaId) {
        // The extra string wraps decoded fragments around whichever identifier is non-empty and
        // always ends with the show module label; when both ids are empty, only the label part
        // remains.
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(imei)) {
            buffer.append(StringDecoder.decode(""));
            buffer.append(StringDecoder.decode(""));
            buffer.append(imei);
            buffer.append(StringDecoder.decode(""));
        }
        if (!TextUtils.isEmpty(oaId)) {
            buffer.append(StringDecoder.decode(""));
            buffer.append(StringDecoder.decode(""));
            buffer.append(oaId);
            buffer.append(StringDecoder.decode(""));
        }
        buffer.append(StringDecoder.decode(""));
        buffer.append(StringDecoder.decode(""));
        // toString needs a non-null module, and nativeInit returns false before reaching this
        // point when none is set.
        buffer.append(showModule.toString());
        ContentLog.e(LOG_TAG, StringDecoder.decode("") + sceneConfig.getPlaceId());
        ContentLog.e(LOG_TAG, StringDecoder.decode("") + Machine.getAndroidId(mApplication));
        ContentLog.e(LOG_TAG, StringDecoder.decode("") + buffer.toString());
        TooMeeManager.init(mApplication, sceneConfig.getPlaceId(), Machine.getAndroidId(mApplication), getContentKeyConfig().getJuxiangwanToken(), buffer.toString(), null);
    }

    /**
     * 初始化聚享玩
     *
     * @param application 应用
     * @param contentParams 参数
     * @return 是否成功
     */
    @Override
    public boolean nativeInit(Application application, ContentParams contentParams) {
        if (showModule == null) {
            ContentLog.e(LOG_TAG, StringDecoder.decode(""));
            return false;
        }

        // Below API 23, no runtime permission is checked and the IMEI is used. From API 23 on, a
        // first permission must be granted; API 29 and above then uses the OAID from the device
        // info, while API 23 to 28 also needs a second permission and uses the IMEI.
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < Build.VERSION_CODES.M) {
            ContentLog.e(LOG_TAG, StringDecoder.decode(""));
            initTooMee(Machine.getIMEI(application), null);
        } else if (ContextCompat.checkSelfPermission(application, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            ContentLog.e(LOG_TAG, StringDecoder.decode(""));
            return false;
        } else if (sdkVersion >= Build.VERSION_CODES.Q) {
            String sdId = AppContextHolder.getDeviceInfo().getOaid();
            ContentLog.e(LOG_TAG, StringDecoder.decode("") + sdId);
            // An empty OAID fails initialization instead of calling the SDK without an identifier.
            if (TextUtils.isEmpty(sdId)) {
                ContentLog.e(LOG_TAG, StringDecoder.decode(""));
                return false;
            } else {
                initTooMee(null, sdId);
            }
        } else {
            if (ContextCompat.checkSelfPermission(application, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                ContentLog.e(LOG_TAG, StringDecoder.decode(""));
                return false;
            }
            initTooMee(Machine.getIMEI(application), null);
        }
        return true;
    }

    /**
     * 设置监听
     *
     * @param listener 监听
     */
    @Override
    public void setListener(JuXiangWanListener listener) {
        this.listener = listener;
    }

    /**
     * 设置展示模块
     *
     * @param module 模块
     */
    @Override
    public void setShowModule(JuXiangWanLabel module) {
        showModule = module;
        // all is replaced by the combined label, so initTooMee never receives all as the module
        // string.
        if (module == JuXiangWanLabel.all) {
            showModule = JuXiangWanLabel.isfast_ispuzzle_isfish_ismobile;
        }
    }

    @Override
    public void startSdk(Activity mActivity, SceneConfig sceneConfig) {
        this.sceneConfig = sceneConfig;
        // Each failure is reported through listener.onError and then returns, so the listener must
        // be set before this call.
        if (sceneConfig == null || TextUtils.isEmpty(sceneConfig.getPlaceId())) {
            listener.onError(StringDecoder.decode(""));
            return;
        }
        if (mContentParams == null || getContentKeyConfig() == null || TextUtils.isEmpty(getContentKeyConfig().getJuxiangwanToken())) {
            listener.onError(StringDecoder.decode(""));
            return;
        }
        if (!checkInit()) {
            listener.onError(StringDecoder.decode(""));
            return;
        }
        // The statistics request and onSuccess come after start, so they run only once every check
        // has passed.
        TooMeeManager.start(mActivity);
        ContentStatistics.newRequest(StringDecoder.decode("")).config(sceneConfig).request();
        listener.onSuccess();
    }

    @Override
    public String codeName() {
        return StringDecoder.decode("");
    }

    @Override
    public int getCode() {
        return 220;
    }
}
