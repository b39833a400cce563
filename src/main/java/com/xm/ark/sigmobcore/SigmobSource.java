/*
 * Ad source whose init reads the keys configured under its source type. The first key becomes
 * appId and an optional second becomes sigmobAppKey, and initSucceed is reported only when at
 * least one key exists.
 */
package com.xm.ark.sigmobcore;

import android.content.Context;

import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

/**
 * Sigmob 广告源：配置的第一个 key 是 appId，第二个是 appKey（用于加密竞价价格）
 */
public class SigmobSource extends AdSource {

    private String appId;
    private String sigmobAppKey;

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        List<String> keys = sceneAdParams.getKeysByAdSource(getSourceType());
        // With no keys, init logs and returns without calling initSucceed, leaving both ids null.
        if (keys == null || keys.isEmpty()) {
            LogUtils.loge(null, getSourceType() + " app id not configured");
            return;
        }
        appId = keys.get(0);
        // A single key leaves sigmobAppKey null; any keys after the second are ignored.
        sigmobAppKey = keys.size() > 1 ? keys.get(1) : null;
        initSucceed();
    }

    public String getAppId() {
        return appId;
    }

    public String getSigmobAppKey() {
        return sigmobAppKey;
    }
}
