/*
 * Reuses BaiduLoader3 unchanged: it loads an ExpressInterstitialAd, reports INTERACTION and
 * destroys the ad along with the loader; the constructor only forwards its arguments.
 */
package com.xm.ark.baiducore.adloaders;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 百度插屏广告（另一广告类型，同一加载方式）
 */
public class BaiduAdType9Loader extends BaiduLoader3 {

    public BaiduAdType9Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }
}
