/*
 * Template native loader that inherits GdtLoader3 as it is, including its one-ad request,
 * rendering step, FEED source type and cleanup.
 */
package com.xm.ark.gdtcore.adloaders;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 广点通模板原生广告（同一加载方式）
 */
public class GdtLoader13 extends GdtLoader3 {

    public GdtLoader13(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }
}
