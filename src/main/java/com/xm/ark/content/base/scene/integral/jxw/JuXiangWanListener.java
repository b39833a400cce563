/*
 * Callback for JuXiangWan scene actions: success, or an error with a message.
 */
package com.xm.ark.content.base.scene.integral.jxw;

public interface JuXiangWanListener {

    void onSuccess();

    void onError(String msg);
}
