/*
 * A single-method factory contract: each ad platform implements it to turn its inputs into an
 * AdLoader.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 某个广告平台的加载器生成器
 */
public interface IAdComponentLoaderGenerator {

    /**
     * Receives the platform's AdSource, one configured position item, the callback listener, the
     * worker parameters and a scene ad id, and returns the loader built from them.
     */
    AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId);
}
