/*
 * Loads through BaiduLoader2's feed request but presents the result as an interstitial, and
 * reports INTERACTION instead of FEED.
 */
package com.xm.ark.baiducore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 百度自渲染插屏广告（信息流广告以插屏样式展示）
 */
public class BaiduAdType6Loader extends BaiduLoader2 {

    public BaiduAdType6Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {
        // Replaces BaiduLoader2's renderNativeView, so the loaded feed ad is drawn in interstitial
        // form using the given activity.
        renderNativeInteraction(activity);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }
}
