/*
 * Full-screen video loader that reuses GdtLoader12 unchanged: full-screen load and show,
 * FULL_VIDEO source type and video close callbacks.
 */
package com.xm.ark.gdtcore.adloaders;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 广点通全屏视频广告（另一广告类型，同一加载方式）
 */
public class GdtLoader23 extends GdtLoader12 {

    public GdtLoader23(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }
}
