/*
 * Novel content module that initialises NovelSdk from the content key config and hands a
 * XiaomanNovel to the caller's listener. nativeInit returns false without touching the SDK when
 * the application, params, key config, app key or secret key is missing or empty. On success it
 * also sets the SDK debug flag from params and registers XiaomanLifecycleCallbacks on the
 * application. loadNovel delivers a novel only when checkInit passes and the listener is non-null.
 */
package com.xm.ark.content.xiaoman.novel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.xm.ark.content.base.ContentKeyConfig;
import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.BaseContentModule;
import com.xm.ark.content.base.module.IXiaomanNovelModule;
import com.xm.ark.content.base.novel.NovelListener;
import com.xm.ark.content.base.novel.NovelParams;
import com.obraren.step_obraren.StringDecoder;

import iwangzha.com.novel.manager.NovelSdk;

import unnamed.XiaomanLifecycleCallbacks;
import unnamed.XiaomanNovel;

/**
 * <pre>
 *     desc   : 小满小说实现类
 * </pre>
 */
public final class XiaomanModule extends BaseContentModule implements IXiaomanNovelModule {

    @Override
    public boolean nativeInit(Application application, ContentParams params) {
        if (application == null || params == null) {
            return false;
        }
        ContentKeyConfig keyConfig = params.getContentKeyConfig();
        if (keyConfig == null) {
            return false;
        }
        String appId = keyConfig.getXiaomanContentAppKey();
        String token = keyConfig.getXiaomanContentSecretKey();

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(token)) {
            return false;
        }
        NovelSdk.init(application, appId, token);
        //设置debug日志开关
        NovelSdk.setDebug(params.isDebug());
        application.registerActivityLifecycleCallbacks(new XiaomanLifecycleCallbacks());
        return true;
    }

    @Override
    public void loadNovel(Activity activity, NovelParams novelParams, ContentConfig contentConfig) {
        if (!checkInit()) {
            return;
        }
        NovelListener listener = novelParams.getListener();
        if (listener == null) {
            return;
        }

        // The novel object is built synchronously and delivered through onLoaded; the early
        // returns above invoke no listener callback at all.
        listener.onLoaded(new XiaomanNovel(activity, novelParams, contentConfig));
    }

    @Override
    public int getCode() {
        // Same code, 220, as the scene module in the sibling package.
        return 220;
    }

    @Override
    public String codeName() {
        return StringDecoder.decode("");
    }

}
