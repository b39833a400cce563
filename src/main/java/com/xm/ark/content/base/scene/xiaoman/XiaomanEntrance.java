/*
 * An entrance reports its own show and click events. FunctionXiaomanEntrance implements both as
 * no-ops, so calling either on it has no effect.
 */
package com.xm.ark.content.base.scene.xiaoman;

/**
 * 小满入口
 */
public interface XiaomanEntrance {

    /**
     * 入口曝光
     */
    void statShow();

    /**
     * 入口点击
     */
    void statClick();

    /**
     * 不支持时使用的空入口
     */
    class FunctionXiaomanEntrance implements XiaomanEntrance {

        @Override
        public void statShow() {
        }

        @Override
        public void statClick() {
        }
    }
}
