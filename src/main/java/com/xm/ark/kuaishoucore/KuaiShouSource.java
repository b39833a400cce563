/*
 * Registers the KsAdSDK library as an ad source. init finds an app id, builds an SdkConfig from
 * SceneAdParams, initialises the SDK and then marks the source ready through initSucceed.
 * personalEnable passes the personal-recommendation switch to both the base class and the SDK.
 * canCache returns false for every ad type, and isVideoAd counts only ad types 1 and 2 as video.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class KuaiShouSource extends AdSource {

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context application, SceneAdParams sceneAdParams) {
        String sdkAppId = StringDecoder.decode("");
        String kuaiShouAppId = sceneAdParams.getKuaiShouAppId();
        String kuaiShouAppKey = sceneAdParams.getkuaiShouAppKey();
        String kuaiShouAppWebKey = sceneAdParams.getkuaiShouAppWebKey();
        // A dedicated app id in SceneAdParams wins; only when it is empty is the first entry of
        // the key list stored under the decoded source name used, and a null or empty list leaves
        // it empty.
        if (TextUtils.isEmpty(kuaiShouAppId)) {
            List<String> keysByAdSource = sceneAdParams.getKeysByAdSource(sdkAppId);
            if (null != keysByAdSource && keysByAdSource.size() > 0) {
                kuaiShouAppId = keysByAdSource.get(0);
            }
        }

        // With no app id from either place, the SDK is never initialised and initSucceed is never
        // called for this source.
        if (TextUtils.isEmpty(kuaiShouAppId)) {
            LogUtils.loge(null, StringDecoder.decode(""));
            return;
        }
        // Null app and web keys are passed as empty strings, so the builder never receives null
        // for them.
        SdkConfig config = new SdkConfig.Builder()
                .appId(kuaiShouAppId)
                .appName(sceneAdParams.getAppName())
                .showNotification(true)
                .debug(sceneAdParams.isDebug())
                .appKey(kuaiShouAppKey == null ? "" : kuaiShouAppKey)
                .appWebKey(kuaiShouAppWebKey == null ? "" : kuaiShouAppWebKey)
                .build();
        KsAdSDK.init(application, config);
        initSucceed();
    }

    @Override
    public void personalEnable(boolean enable) {
        // The base class is updated first, then the same flag goes to the SDK.
        super.personalEnable(enable);
        KsAdSDK.setPersonalRecommend(enable);
    }

    @Override
    public boolean canCache(int adType) {
        return false;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Any other value, including the -1 used for a missing config, returns false.
        return adType == 1 || adType == 2;
    }
}
