/*
 * Builds an ad loader for one ad source and position. It reads the source type and the position's
 * ad type and logs both. It returns null for any source whose type does not match the expected
 * one. Otherwise it hands every argument to AdLoaderFactory, then logs either the loader class it
 * got back or a warning with the ad type.
 */
package com.xm.ark.gdtcore;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AdLoaderFactory;

public class GDTAdLoaderGenerator implements IAdComponentLoaderGenerator {
    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String positionId) {
        // A null source gives an empty type instead of a NullPointerException, so the check below
        // still runs.
        String sourceCode = adSource != null ? adSource.getSourceType() : "";

        // Stays -1 when no position config is given; in this method the value is only used in log
        // messages.
        int trackPlanCode = -1;

        if(positionConfigItem != null) {
            trackPlanCode = positionConfigItem.getAdType();
        }

        String TAG = StringDecoder.decode("") + positionId + StringDecoder.decode("");
        LogUtils.logi(TAG, StringDecoder.decode("") + sourceCode + StringDecoder.decode("") + trackPlanCode);

        if(!sourceCode.equalsIgnoreCase(StringDecoder.decode(""))){
            LogUtils.loge(TAG, StringDecoder.decode("") + sourceCode + StringDecoder.decode(""));
            return null;
        }

        // A null result from the factory goes back to the caller unchanged, after the warning
        // below.
        AdLoader adLoader = AdLoaderFactory.createAdLoader(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);

        if(adLoader != null) {
            LogUtils.logi(TAG, StringDecoder.decode("") + adLoader.getClass().getSimpleName());
        } else {
            LogUtils.logw(TAG, StringDecoder.decode("") + trackPlanCode + StringDecoder.decode(""));
        }
        return adLoader;
    }
}
