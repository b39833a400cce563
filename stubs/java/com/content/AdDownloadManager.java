// Stand-in for the content SDK's ContentApi implementation (com.content.AdDownloadManager), which the
// tree lacks: it fetches the content or scene config and hands the request to the module of its platform.
package com.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.content.ContentApi;
import com.xm.ark.content.base.ContentListener;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.ContentPlatform;
import com.xm.ark.content.base.module.IBaiduModule;
import com.xm.ark.content.base.module.ICsjModule;
import com.xm.ark.content.base.module.ICsjNovelModule;
import com.xm.ark.content.base.module.IKsModule;
import com.xm.ark.content.base.module.IXiaomanNovelModule;
import com.xm.ark.content.base.module.IXiaomanSceneModule;
import com.xm.ark.content.base.module.Module;
import com.xm.ark.content.base.module.api.SceneJuXiangWanApi;
import com.xm.ark.content.base.module.api.SceneXiaomanApi;
import com.xm.ark.content.base.network.ContentNetworkController;
import com.xm.ark.content.base.network.ContentRequest;
import com.xm.ark.content.base.network.SceneNetworkController;
import com.xm.ark.content.base.novel.NovelParams;
import com.xm.ark.content.base.scene.xiaoman.SceneXiaomanActivity;
import com.xm.ark.content.base.scene.xiaoman.XiaomanEntranceListener;
import com.xm.ark.content.base.video.VideoParams;

public final class AdDownloadManager implements ContentApi {

    private interface ConfigCallback {
        void onConfig(ContentConfig config);
    }

    private static void withConfig(Context context, String contentId, final ContentListener listener, final ConfigCallback callback) {
        ContentRequest<ContentConfig> request = new ContentNetworkController(context).getContentConfig(contentId);
        request.success(config -> {
            if (config != null) {
                callback.onConfig(config);
            } else if (listener != null) {
                listener.onLoadedError(null);
            }
        }).fail(error -> {
            if (listener != null) {
                listener.onLoadedError(error == null ? null : error.getMessage());
            }
        }).requestAfterLogin();
    }

    @Override
    public void preloadInfo(Activity activity, InfoParams params) {
        load(activity, params);
    }

    @Override
    public void load(Activity activity, NovelParams params) {
        withConfig(activity, params.getContentId(), params.getListener(), config -> {
            if (ContentPlatform.XIAOMAN.equals(config.platform)) {
                Module.get(IXiaomanNovelModule.class).loadNovel(activity, params, config);
            } else {
                Module.get(ICsjNovelModule.class).loadNovel(activity, params, config);
            }
        });
    }

    @Override
    public void load(Activity activity, VideoParams params) {
        withConfig(activity, params.getContentId(), null, config -> {
            if (ContentPlatform.KUAISHOU.equals(config.platform)) {
                Module.get(IKsModule.class).loadVideo(activity, params, config);
            } else {
                Module.get(ICsjModule.class).loadVideo(activity, params, config);
            }
        });
    }

    @Override
    public void load(Context context, InfoParams params) {
        withConfig(context, params.getContentId(), params.getListener(), config -> {
            if (ContentPlatform.BAIDU.equals(config.platform)) {
                Module.get(IBaiduModule.class).loadInfo(context, params, config);
            } else {
                Module.get(ICsjModule.class).loadInfo(context, params, config);
            }
        });
    }

    @Override
    public SceneXiaomanApi launchXiaoman(final String placementId) {
        return new SceneXiaomanApi() {
            @Override
            public void getEntrance(Context context, XiaomanEntranceListener listener) {
                new SceneNetworkController(context)
                        .getXiaomanConfig(placementId)
                        .success(config -> listener.onSuccess(
                                Module.get(IXiaomanSceneModule.class).loadEntrance(config.placeId)))
                        .fail(listener::onError)
                        .requestAfterLogin();
            }

            @Override
            public void startActivity(Context context) {
                Intent intent = new Intent(context, SceneXiaomanActivity.class);
                // the key SceneXiaomanActivity reads the scene id under
                intent.putExtra(StringDecoder.decode(""), placementId);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        };
    }

    @Override
    public SceneJuXiangWanApi launchJuXiangWan(String placementId) {
        return new SceneJuXiangWanApi.DefaultImpl();
    }
}
