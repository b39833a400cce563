/*
 * Registers the GDT ad SDK as an ad source. init picks an app id: first the one in the scene
 * parameters, then the first key listed for this source type. It then starts GDTAdSdk, turns on
 * multi-process mode and reports success; without an app id it logs an error and never calls
 * initSucceed. The other overrides answer cache and video questions by ad type and pass the
 * personalization choice to the SDK privacy setting. On Android M and later, starting an activity
 * requests any of three runtime permissions that are still missing.
 */
package com.xm.ark.gdtcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class GDTSource extends AdSource {

    /**
     * Set only by init, so getAppId returns null before init runs.
     */
    private String appId;

    public String getAppId() {
        LogUtils.logi(null, getSourceType() + StringDecoder.decode("") + appId);
        return appId;
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getVersionName() {
        return StringDecoder.decode("");
    }

    @Override
    public int getVersionCode() {
        return 21201;
    }

    @Override
    public void init(final Context context, final SceneAdParams sceneAdParams) {

        String sourceType = StringDecoder.decode("");
        this.appId = sceneAdParams.getGdtAppId();
        if (TextUtils.isEmpty(appId)) {
            List<String> appIdList = sceneAdParams.getKeysByAdSource(sourceType);
            // Guards against a null or empty key list; only the first entry is used.
            if (appIdList != null && appIdList.size() > 0) {
                appId = appIdList.get(0);
            }
        }
        if (TextUtils.isEmpty(appId)) {
            LogUtils.loge(null, StringDecoder.decode(""));
            return;
        }
        GDTAdSdk.init(context, appId);
        // Reached only after an app id was found and the SDK was initialized.
        MultiProcessFlag.setMultiProcess(true);
        initSucceed();
    }

    @Override
    public boolean canCache(int trackPlanCode) {
        // Only ad type 6 can be cached. Type 6 also counts as video below, while type 12 is video
        // but cannot be cached.
        return trackPlanCode == 6;
    }

    @Override
    public boolean isVideoAd(int trackPlanCode) {
        return trackPlanCode == 6 || trackPlanCode == 12;
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // checkSelfPermission and requestPermissions exist only from API 23, so older devices skip
        // the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission(activity);
        }
    }

    @Override
    public void personalEnable(boolean enable) {
        GlobalSetting.setAgreePrivacyStrategy(enable);
        LogUtils.logw(null, getSourceType() + StringDecoder.decode("") + enable);
    }


    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity context) {

        List<String> lackedPermission = new ArrayList<>();
        if (context.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (context.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (context.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (lackedPermission.size() > 0) {
            // request only the permissions not yet granted
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // The activity's permission-result callback receives 1024 as the request code.
            context.requestPermissions(requestPermissions, 1024);

        }
    }
}
