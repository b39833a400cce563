/*
 * Inherits all loading and showing from BaiduLoader2 and overrides only getAdSourceType, so the
 * same ad flow reports BANNER instead of the parent's source type.
 */
package com.xm.ark.baiducore.adloaders;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 百度自渲染 Banner 广告（信息流广告渲染到 banner 容器）
 */
public class BaiduLoader8 extends BaiduLoader2 {

    public BaiduLoader8(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * This is the class's only override; every other behaviour is the parent's.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }
}
