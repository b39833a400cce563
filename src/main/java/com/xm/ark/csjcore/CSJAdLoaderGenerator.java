/*
 * Creates ad loaders for a single ad source type. It logs the request, then returns null for any
 * AdSource whose type does not match the expected name. Otherwise it delegates to
 * CSJLoaderFactory, logging the chosen loader's class name or a warning when the factory returns
 * null. All log lines share a key built around requestId, so one request can be followed end to
 * end.
 */
package com.xm.ark.csjcore;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import unnamed.CSJLoaderFactory;

/**
 * <pre>
 *     desc   : 穿山甲广告生成器
 * </pre>
 */
public class CSJAdLoaderGenerator implements IAdComponentLoaderGenerator {
    private static final String TAG = StringDecoder.decode("");

    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        // A null adSource yields an empty type, which fails the type check below and returns null
        // instead of throwing; a null positionConfigItem is logged as adType -1.
        String type = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

        String logKey = StringDecoder.decode("") + requestId + StringDecoder.decode("");
        LogUtils.logi(logKey, StringDecoder.decode("") + type + StringDecoder.decode("") + adType);
        if (!type.equalsIgnoreCase(StringDecoder.decode(""))) {
            LogUtils.loge(logKey, StringDecoder.decode("") + type + StringDecoder.decode(""));
            return null;
        }

        AdLoader loader = CSJLoaderFactory.create(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
        if (loader != null) {
            LogUtils.logi(logKey, StringDecoder.decode("") + loader.getClass().getSimpleName());
        } else {
            LogUtils.logw(logKey, StringDecoder.decode("") + adType + StringDecoder.decode(""));
        }
        return loader;
    }

}
