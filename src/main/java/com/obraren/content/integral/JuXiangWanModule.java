/*
 * Connects TooMeeManager as a content scene module. setShowModule and setListener must be called
 * before startSdk. startSdk stores the scene config, checks the place ID and token, and calls the
 * inherited checkInit before starting the SDK and sending an open_page statistic. nativeInit
 * chooses the device identifier by Android version and permissions, then calls initTooMee, which
 * reads the stored sceneConfig and label.
 */
package com.obraren.content.integral;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.toomee.mengplus.manager.TooMeeManager;
import com.xm.ark.content.base.ContentKeyConfig;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.content.base.module.BaseContentModule;
import com.xm.ark.content.base.module.IJuXiangWanSceneModule;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanLabel;
import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanListener;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.utils.device.Machine;

public final class JuXiangWanModule extends BaseContentModule implements IJuXiangWanSceneModule {

    private SceneConfig sceneConfig;

    private JuXiangWanListener listener;

    private JuXiangWanLabel label;

    /**
     * Builds a pipe-separated list of name,value pairs; each non-empty ID adds "name,value|" and
     * the show entry always ends it. For example, oaid X and label L give "oaid,X|show,L".
     * nativeInit passes an IMEI in androidId, and that is written under the android_id key.
     */
    private void initTooMee(String androidId, String oaId) {

        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(androidId)) {
            stringBuffer.append("android_id")
                    .append(",")
                    .append(androidId)
                    .append("|");
        }

        if (!TextUtils.isEmpty(oaId)) {
            stringBuffer.append("oaid")
                    .append(",")
                    .append(oaId)
                    .append("|");
        }

        stringBuffer.append("show")
                .append(",")
                .append(label.toString());

        ContentLog.e(logTag, "getJxwMid " + sceneConfig.getPlaceId());
        ContentLog.e(logTag, "resource_id " + Machine.getAndroidId(mApplication));
        // Logs only whether the token is set, not its value.
        ContentLog.e(logTag, "getjxwToken set: " + !TextUtils.isEmpty(getKeyConfig().getJuxiangwanToken()));
        ContentLog.e(logTag, "stringBuffer " + stringBuffer.toString());

        // The third argument is always Machine's Android ID, whichever identifier went into the
        // pair string.
        TooMeeManager.init(mApplication, sceneConfig.getPlaceId(), Machine.getAndroidId(mApplication), getKeyConfig().getJuxiangwanToken(), stringBuffer.toString(), null);
    }


    private ContentKeyConfig getKeyConfig() {
        return mContentParams.getContentKeyConfig();
    }

    private static final String logTag = "content_JuXiangWan";

    /**
     * 初始化聚享玩
     */
    @Override
    public boolean nativeInit(Application application, ContentParams contentParams) {
        // initTooMee calls label.toString(), so without a label initialisation returns false
        // before any device ID is read.
        if (label == null) {
            ContentLog.e(logTag, "\u8bf7\u9009\u62e9\u8bbe\u7f6e\u5c55\u793a\u6807\u7b7e");
            return false;
        }

        //6.0以下的手机得用imei获取
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ContentLog.e(logTag, "6.0\u4ee5\u4e0b\u7684\u8bbe\u5907\uff0c\u4e0d\u9700\u8981\u83b7\u53d6\u6743\u9650\uff0c\u9ed8\u8ba4\u83b7\u53d6");
            initTooMee(Machine.getIMEI(application), null);
            return true;
        }


        // From Android 6.0 on, storage permission is required whichever identifier is used later.
        if (ContextCompat.checkSelfPermission(application, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 请先在设置中为本APP授予手机存储权限
            ContentLog.e(logTag, "\u8bf7\u5148\u83b7\u53d6\u624b\u673a\u5b58\u50a8\u6743\u9650");
            return false;
        }


        // On Android 10 and above the OAID from AppContextHolder is used, and a null or empty OAID
        // fails initialisation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//安卓10使用oaid
            String oaid = AppContextHolder.getOaidInfo().getOaid();
            ContentLog.e(logTag, "\u5b89\u535310.0\u8bbe\u5907\uff0c\u83b7\u53d6OAID " + oaid);

            if (TextUtils.isEmpty(oaid)) {
                ContentLog.e(logTag, "\u5b89\u535310.0\u8bbe\u5907\uff0c\u83b7\u53d6OAID \u5931\u8d25");
                return false;
            }

            initTooMee(null, oaid);
        } else {

            // Android 6.0 to 9 need phone-state permission before the IMEI is read.
            if (ContextCompat.checkSelfPermission(application, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // 请先在设置中为本APP授予手机设备标识权限
                ContentLog.e(logTag, "\u8bf7\u5148\u83b7\u53d6\u624b\u673a\u8bbe\u5907\u6807\u8bc6\u6743\u9650");
                return false;
            }

            initTooMee(Machine.getIMEI(application), null);
        }

        return true;
    }

    @Override
    public void setListener(JuXiangWanListener listener) {
        this.listener = listener;
    }

    @Override
    public void setShowModule(JuXiangWanLabel label) {
        this.label = label;

        // all is replaced by the combined label, so the string built in initTooMee holds the
        // combined name, not all.
        if (label == JuXiangWanLabel.all) {
            this.label = JuXiangWanLabel.isfast_ispuzzle_isfish_ismobile;
        }
    }

    @Override
    public void startSdk(Activity activity, SceneConfig sceneConfig) {
        this.sceneConfig = sceneConfig;

        // sceneConfig is assigned before this check, so even a failed call replaces the stored
        // value. Every failure path calls listener, so setListener must come first.
        if (sceneConfig == null || TextUtils.isEmpty(sceneConfig.getPlaceId())) {
            listener.onError("\u8d44\u6e90\u4f4d mid\u53c2\u6570\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u540e\u7aef\u53c2\u6570\u662f\u5426\u6b63\u5e38\u914d\u7f6e");
            return;
        }

        if (mContentParams == null
                || getKeyConfig() == null
                || TextUtils.isEmpty(getKeyConfig().getJuxiangwanToken())) {
            listener.onError("\u53c2\u6570\u5f02\u5e38\uff0c\u8bf7\u8bbe\u7f6e\u805a\u4eab\u73a9Token\u53c2\u6570");
            return;
        }

        // Only after both parameter checks pass does the inherited checkInit run; a failure there
        // reports the generic init error.
        if (!checkInit()) {
            listener.onError("\u805a\u4eab\u73a9\u521d\u59cb\u5316\u5931\u8d25\uff0c\u8be6\u7ec6\u9519\u8bef\uff0c\u8bf7\u770b\u65e5\u5fd7");
            return;
        }

        // On success the SDK opens from the given activity, the statistic is sent with the stored
        // config, and the listener is told last.
        TooMeeManager.start(activity);
        ContentStatistics.newRequest("open_page").config(sceneConfig).request();
        listener.onSuccess();
    }

    @Override
    public String codeName() {
        // Matches the VERSION_NAME and VERSION_CODE constants in the build config classes.
        return "2.1.8.0";
    }

    @Override
    public int getCode() {
        return 218;
    }
}
