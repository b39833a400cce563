/*
 * Non-instantiable holder, through its private constructor, for the Listener that keep-alive pages
 * call when they start showing, request a URL and finish showing.
 */
package com.xm.ark.keeplive;

/**
 * 保活场景（锁屏等页面）的回调
 */
public final class KeepAlive {

    private KeepAlive() {
    }

    public interface Listener {

        /**
         * 保活页面开始展示
         */
        void onShowStart(String source, String type);

        /**
         * 保活页面请求打开一个地址
         */
        void onNavigate(String url);

        /**
         * 保活页面结束展示
         */
        void onShowEnd(String source, String type);
    }
}
