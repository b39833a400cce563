/*
 * Declares a scene module that hands out entrance and fragment objects by id. Its fallback never
 * returns null: after logging that the call is unsupported, it returns a new placeholder object,
 * so callers always receive an instance.
 */
package com.xm.ark.content.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.scene.xiaoman.XiaomanEntrance;
import com.xm.ark.content.base.scene.xiaoman.XiaomanFragment;
import com.obraren.step_obraren.StringDecoder;

/**
 * 小满模块
 */
@Keep
public interface IXiaomanSceneModule extends IContentModule {

    /**
     * 获取入口
     */
    XiaomanEntrance loadEntrance(String entranceId);

    /**
     * 获取碎片
     */
    XiaomanFragment loadFragment(Activity activity, String sceneId, String fromKey, String type);


    @Keep
    final class DefaultModule extends BaseDefaultModule implements IXiaomanSceneModule {

        /**
         * Decoded once when the class loads and reused by both unsupported-call messages.
         */
        private static final String ERROR_MSG = StringDecoder.decode("");

        @Override
        public XiaomanEntrance loadEntrance(String entranceId) {
            ContentLog.notSupport(ERROR_MSG);
            // Returns a fresh placeholder entrance on every call, whatever entranceId is.
            return new XiaomanEntrance.FunctionXiaomanEntrance();
        }


        @Override
        public XiaomanFragment loadFragment(Activity activity, String sceneId, String tabId, String type) {
            ContentLog.notSupport(ERROR_MSG);
            // The parameter named tabId here fills the interface's fromKey slot; all arguments are
            // ignored, and a new placeholder fragment is returned.
            return new XiaomanFragment.SimpleXiaomanFragment();
        }
    }


}
