/*
 * Builds an ad loader for one ad source. It reads the source type and the config's ad type and
 * logs both. Any source whose type does not match a fixed decoded name gets null back. Otherwise
 * every argument goes to AdLoaderFactory2.createLoader, and the code logs either the returned
 * loader's class or a warning when the factory gave nothing.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AdLoaderFactory2;

public class KuaiShouAdLoaderGenerator implements IAdComponentLoaderGenerator {

    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener loadListener, AdWorkerParams adWorkerParams, String tag) {
        // A null source becomes an empty type, so the equalsIgnoreCase check below never
        // dereferences null.
        String adSource = source != null ? source.getSourceType() : "";
        // -1 stands in for a missing config item and is only used in log lines here.
        final int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        String logTag = StringDecoder.decode("") + tag + StringDecoder.decode("");
        LogUtils.logi(logTag, StringDecoder.decode("") + adSource + StringDecoder.decode("") + adType);
        // The comparison ignores case, and a mismatch ends the call before the factory is reached.
        if (!adSource.equalsIgnoreCase(StringDecoder.decode(""))) {
            LogUtils.loge(logTag, StringDecoder.decode("") + adSource + StringDecoder.decode(""));
            return null;
        }
        // A null result from the factory is still returned to the caller unchanged; it only adds a
        // warning log.
        AdLoader loader = AdLoaderFactory2.createLoader(context, source, positionConfigItem, loadListener, adWorkerParams, tag);
        if (loader != null) {
            LogUtils.logi(logTag, StringDecoder.decode("") + loader.getClass().getSimpleName());
        } else {
            LogUtils.logw(logTag, StringDecoder.decode("") + adType + StringDecoder.decode(""));
        }
        return loader;
    }

}
