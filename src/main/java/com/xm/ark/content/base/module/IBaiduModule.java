/*
 * Declares a content module that also offers the info-feed API and can build an InfoLoader, plus a
 * fallback that Module registers when BaiduModule cannot be instantiated.
 */
package com.xm.ark.content.base.module;

import android.content.Context;

import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.info.InfoLoader;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.api.InfoApi;
import com.obraren.step_obraren.StringDecoder;

/**
 * 百度接口模块.
 */
public interface IBaiduModule extends IContentModule, InfoApi {

    /**
     * 创建信息流加载器
     */
    InfoLoader createLoader(Context context, InfoParams params, ContentConfig config);

    /**
     * Fallback that does no real work; its code and name come from BaseDefaultModule and are the
     * same for every fallback.
     */
    final class DefaultModule extends BaseDefaultModule implements IBaiduModule {

        @Override
        public InfoLoader createLoader(Context context, InfoParams params, ContentConfig config) {
            return new InfoLoader.SimpleLoader();
        }

        @Override
        public void loadInfo(Context context, InfoParams params, ContentConfig config) {
            // Only reports the call as unsupported through ContentLog; no feed is loaded and no
            // callback is made.
            ContentLog.notSupport(StringDecoder.decode(""));
        }
    }
}
