/*
 * Wraps a native Fragment for the Xiaoman scene, with back-key handling, host callbacks, loading
 * state and teardown. SimpleXiaomanFragment keeps one blank Fragment created on demand. It never
 * consumes back presses, ignores host callbacks and hides loading immediately.
 */
package com.xm.ark.content.base.scene.xiaoman;

import androidx.fragment.app.Fragment;

import com.xm.ark.content.base.IPluginViewState;

/**
 * 小满场景碎片
 */
public interface XiaomanFragment {

    /**
     * @return 是否已处理返回键
     */
    boolean backPressed();

    Fragment getNativeFragment();

    void setExtraFunction(XiaomanExtra extraFunction);

    void setLoading(IPluginViewState viewState);

    void destroy();

    /**
     * 不支持时使用的空碎片
     */
    class SimpleXiaomanFragment implements XiaomanFragment {

        /**
         * Null until getNativeFragment is first called, and null again after destroy.
         */
        private Fragment fragment;

        @Override
        public boolean backPressed() {
            return false;
        }

        @Override
        public Fragment getNativeFragment() {
            // Created lazily, so repeated calls return the same Fragment until destroy clears it;
            // a call after destroy builds a new one.
            if (fragment == null) {
                fragment = new Fragment();
            }
            return fragment;
        }

        @Override
        public void setExtraFunction(XiaomanExtra extraFunction) {
        }

        @Override
        public void setLoading(IPluginViewState viewState) {
            if (viewState != null) {
                // Nothing ever loads here, so the loading view is hidden at once; a null viewState
                // is ignored.
                viewState.changeLoading(android.view.View.GONE);
            }
        }

        @Override
        public void destroy() {
            fragment = null;
        }
    }
}
