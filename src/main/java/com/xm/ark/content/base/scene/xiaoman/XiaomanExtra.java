/*
 * Calls the Xiaoman page makes back into its host: finish the activity, or report a page title.
 */
package com.xm.ark.content.base.scene.xiaoman;

/**
 * 小满页面回调给容器的功能
 */
public interface XiaomanExtra {

    void onFinishActivity();

    void onReceivedTitle(String title);
}
