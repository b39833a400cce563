/*
 * Xiaoman scene contract: fetch an entrance asynchronously through a listener, or open the scene
 * page. DefaultImpl answers getEntrance with an immediate error and does nothing on startActivity.
 */
package com.xm.ark.content.base.module.api;

import android.content.Context;

import com.android.volley.VolleyError;
import com.xm.ark.content.base.scene.xiaoman.XiaomanEntranceListener;

/**
 * 小满场景
 */
public interface SceneXiaomanApi {

    /**
     * 获取入口
     */
    void getEntrance(Context context, XiaomanEntranceListener listener);

    /**
     * 打开场景页
     */
    void startActivity(Context context);

    /**
     * SDK 未初始化时的空实现
     */
    class DefaultImpl implements SceneXiaomanApi {

        @Override
        public void getEntrance(Context context, XiaomanEntranceListener listener) {
            // A null listener is skipped; otherwise onError runs synchronously with a new
            // VolleyError that has no message or response.
            if (listener != null) {
                listener.onError(new VolleyError());
            }
        }

        @Override
        public void startActivity(Context context) {
        }
    }
}
