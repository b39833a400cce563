/*
 * Declares a scene module driven by three calls: a listener, a label that picks what to show, and
 * an SDK start taking an Activity and a SceneConfig. The fallback only logs each of these calls as
 * unsupported. Module tries JuXiangWanModule first and registers the fallback only if that cannot
 * be instantiated.
 */
package com.xm.ark.content.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanLabel;
import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanListener;
import com.obraren.step_obraren.StringDecoder;

/**
 * 聚享玩模块
 */
@Keep
public interface IJuXiangWanSceneModule extends IContentModule {

    void startSdk(Activity activity, SceneConfig sceneConfig);

    void setListener(JuXiangWanListener moduleListener);

    void setShowModule(JuXiangWanLabel moduleType);

    @Keep
    final class DefaultModule extends BaseDefaultModule implements IJuXiangWanSceneModule {

        /**
         * Decoded once, when the class loads, and shared by the messages of all three unsupported
         * calls.
         */
        private static final String ERROR_MSG = StringDecoder.decode("");

        @Override
        public void setListener(JuXiangWanListener moduleListener) {
            ContentLog.notSupport(ERROR_MSG);
        }

        @Override
        public void setShowModule(JuXiangWanLabel moduleType) {
            ContentLog.notSupport(ERROR_MSG);
        }

        @Override
        public void startSdk(Activity activity, SceneConfig sceneConfig) {
            ContentLog.notSupport(ERROR_MSG);
        }

    }
}
