/*
 * Declares the calls used to load novel, video and info content into an activity or context, on
 * top of the scene launchers inherited from SceneApi. The nested DefaultContentApi ignores every
 * load and returns default scene objects, so callers still get a usable object before a real
 * implementation is set.
 */
package com.xm.ark.content;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.module.api.SceneApi;
import com.xm.ark.content.base.module.api.SceneJuXiangWanApi;
import com.xm.ark.content.base.module.api.SceneXiaomanApi;
import com.xm.ark.content.base.novel.NovelParams;
import com.xm.ark.content.base.video.VideoParams;

public interface ContentApi extends SceneApi {

    @Deprecated
    void preloadInfo(Activity activity, InfoParams params);

    void load(Activity activity, NovelParams params);

    void load(Activity activity, VideoParams videoParams);

    void load(Context context, InfoParams params);

    /**
     * 默认空实现
     */
    class DefaultContentApi implements ContentApi {

        @Override
        public void preloadInfo(Activity activity, InfoParams params) {
        }

        @Override
        public void load(Activity activity, NovelParams params) {

        }

        @Override
        public void load(Activity activity, VideoParams params) {

        }

        @Override
        public void load(Context context, InfoParams params) {

        }

        /**
         * Returns a new default scene object on each call rather than null, so calls chained on
         * the result need no null check.
         */
        @Override
        public SceneXiaomanApi launchXiaoman(String placementId) {
            return new SceneXiaomanApi.DefaultImpl();
        }


        @Override
        public SceneJuXiangWanApi launchJuXiangWan(String placementId) {
            return new SceneJuXiangWanApi.DefaultImpl();
        }
    }
}
