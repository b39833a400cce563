/*
 * Implements IModuleSceneAdService by reading the SceneAdParams held by AppContextHolder,
 * AppContextHolder's own ids, BuildConfig and SmAntiFraud. init must run first: it stores the
 * Application for getApplication and getRequestHeader, and it records the host app's previous
 * version code in shared preferences. Every params-based getter tolerates missing params and
 * returns null, false or 0.
 */
package com.xm.ark.base.services;

import android.app.Application;

import androidx.annotation.Keep;

import com.ishumei.smantifraud.SmAntiFraud;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.wx.IWxLoginHandler;
import com.xm.ark.business.BuildConfig;

import org.json.JSONObject;

/**
 * {@link IModuleSceneAdService} 的实现，数据来自 {@link SceneAdParams} 与 {@link AppContextHolder}
 */
@Keep
public class SceneAdService extends BaseModuleService implements IModuleSceneAdService {

    /**
     * Preferences file that keeps the current and previous host version codes across launches.
     */
    private static final String SP_NAME = "scene_ad_service";
    private static final String KEY_VERSION_CODE = "app_version_code";
    private static final String KEY_PREVIOUS_VERSION_CODE = "app_previous_version_code";

    /**
     * 上层 app 的上一个版本号，没有升级过为 0
     */
    private int mAppPversionCode;

    private static SceneAdParams params() {
        return AppContextHolder.getParams();
    }

    @Override
    public void init(Application application) {
        super.init(application);
        // 版本号变化时记下之前的版本号
        SharePrefenceUtils sp = new SharePrefenceUtils(application, SP_NAME);
        int current = AppUtils.getAppVersionCode(application, application.getPackageName());
        int saved = sp.getInt(KEY_VERSION_CODE);
        // A stored 0 means nothing was recorded yet, since getInt defaults to 0. Example: with 10
        // stored and a current version of 11, 10 is saved as previous. The next launch at 11 finds
        // 11 stored, so the previous value 10 is kept. A fresh install stores 11 and leaves
        // previous at 0.
        if (saved != 0 && saved != current) {
            sp.putInt(KEY_PREVIOUS_VERSION_CODE, saved);
        }
        sp.putInt(KEY_VERSION_CODE, current);
        // Read right after putInt; apply updates the in-memory values at once, so the new value is
        // seen before the disk write finishes.
        mAppPversionCode = sp.getInt(KEY_PREVIOUS_VERSION_CODE);
    }

    @Override
    public Application getApplication() {
        // Null until init has run.
        return mApplication;
    }

    @Override
    public boolean isDebug() {
        SceneAdParams params = params();
        return params != null && params.isDebug();
    }

    @Override
    public boolean isTest() {
        // Any non-zero mode counts as test; missing params give mode 0 and so not test.
        return getNetMode() != 0;
    }

    @Override
    public int getNetMode() {
        SceneAdParams params = params();
        return params != null ? params.getNetMode() : 0;
    }

    @Override
    public String getPrdId() {
        SceneAdParams params = params();
        return params != null ? params.getPrdid() : null;
    }

    @Override
    public String getActivityChannel() {
        SceneAdParams params = params();
        return params != null ? params.getActivityChannel() : null;
    }

    @Override
    public String getCurChannel() {
        SceneAdParams params = params();
        return params != null ? params.getChannel() : null;
    }

    @Override
    public String getSDKVersionName() {
        // Version of the com.xm.ark.business build, fixed at compile time.
        return BuildConfig.VERSION_NAME;
    }

    @Override
    public int getSDKVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    @Override
    public int getAppPversionCode() {
        return mAppPversionCode;
    }

    @Override
    public boolean isDisableAndroidId() {
        SceneAdParams params = params();
        return params != null && params.isDisableAndroidId();
    }

    @Override
    public boolean isOnlyPreInit() {
        // 接入参数没有“只预初始化”的模式
        return false;
    }

    @Override
    public String getMidInfoDeviceId() {
        // 没有迈点设备 id 的来源，调用方改用 android id
        return null;
    }

    @Override
    public String getOaId() {
        return AppContextHolder.getOaid();
    }

    @Override
    public String getStartFrom() {
        return AppContextHolder.getStartFrom();
    }

    @Override
    public String getCdId() {
        return AppContextHolder.getCdid();
    }

    @Override
    public String getShumeiDeviceId() {
        // Taken from SmAntiFraud directly, not from SceneAdParams.
        return SmAntiFraud.getDeviceId();
    }

    @Override
    public String getAk() {
        SceneAdParams params = params();
        return params != null ? params.getAk() : null;
    }

    @Override
    public String getSk() {
        SceneAdParams params = params();
        return params != null ? params.getSk() : null;
    }

    @Override
    public String getAgreementPageUrl() {
        // 接入参数没有自定义协议页，调用方使用默认页
        return null;
    }

    @Override
    public String getPolicyPageUrl() {
        // 接入参数没有自定义隐私政策页，调用方使用默认页
        return null;
    }

    @Override
    public JSONObject getRequestHeader() {
        // Built by NetSeverUtils from the Application stored in init.
        return NetSeverUtils.getPheadJson(mApplication);
    }

    @Override
    public IWxLoginHandler getWxLoginCallback() {
        return AppContextHolder.getWxLoginHandler();
    }
}
