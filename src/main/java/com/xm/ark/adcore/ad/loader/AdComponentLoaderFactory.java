package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

public class AdComponentLoaderFactory {

    static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String logTag) {
        String typeName = getTargetTypeNameBySourceType(adSource != null ? adSource.getSourceType() : "");
        final String TAG = StringDecoder.decode("") + logTag + StringDecoder.decode("");
        LogUtils.logi(TAG, StringDecoder.decode("") + typeName);

        IAdComponentLoaderGenerator iAdLoader = reflectGenerateInterface(typeName);
        if (iAdLoader != null) {
            LogUtils.logi(TAG, StringDecoder.decode("") + typeName + StringDecoder.decode("") + iAdLoader.getClass().getSimpleName());
            return iAdLoader.createLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, logTag);
        }
        return null;
    }

    private static String getCommonComponentPackage(String sourceTypeStr) {
        return StringDecoder.decode("") + sourceTypeStr.toLowerCase() + StringDecoder.decode("");
    }

    private static String getTargetAdSourceFullName(String sourceTypeStr) {
        return getCommonComponentPackage(sourceTypeStr) + StringDecoder.decode("") + sourceTypeStr + StringDecoder.decode("");
    }

    private static String getTargetTypeNameBySourceType(String sourceTypeStr) {
        return getCommonComponentPackage(sourceTypeStr) + StringDecoder.decode("") + sourceTypeStr + StringDecoder.decode("");
    }

    private static AdSource reflectAdSource(String typeName) {
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + typeName);
        try {
            Class<?> clazz = Class.forName(typeName);
            Object obj = clazz.newInstance();
            return ((AdSource) obj);
        } catch (Exception e) {
        }
        return null;
    }

    private static IAdComponentLoaderGenerator reflectGenerateInterface(String typeName) {
        try {
            Class<?> clazz = Class.forName(typeName);
            Object obj = clazz.newInstance();
            return ((IAdComponentLoaderGenerator) obj);
        } catch (Exception e) {
        }
        return null;
    }

    public static AdSource tryCreateAdSource(String sourceTypeStr) {
        return reflectAdSource(getTargetAdSourceFullName(sourceTypeStr));
    }
}
