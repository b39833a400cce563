/*
 * Declares a novel module for the NovelApi; Module tries the xiaoman novel XiaomanModule first and
 * registers this fallback only if that class cannot be instantiated.
 */
package com.xm.ark.content.base.module;

import android.app.Activity;

import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.api.NovelApi;
import com.xm.ark.content.base.novel.NovelParams;
import com.obraren.step_obraren.StringDecoder;

/**
 * 小满小说阅读器
 */
public interface IXiaomanNovelModule extends IContentModule, NovelApi {

    final class DefaultModule extends BaseDefaultModule implements IXiaomanNovelModule {

        @Override
        public void loadNovel(Activity activity, NovelParams params, ContentConfig config) {
            // Only logs that novel loading is unsupported and returns without touching the
            // Activity.
            ContentLog.notSupport(StringDecoder.decode(""));
        }
    }
}
