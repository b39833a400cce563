/*
 * Static push helpers: one clears every notification this app has shown, the other logs and turns
 * on Huawei push message receipt.
 */
package com.obraren.stepaward.push;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.business.utils.LogUtils2;

import androidx.core.app.NotificationManagerCompat;

import unnamed.HuaweiPushNotifier;

/**
 * 推送的公共操作
 */
public class PushHelper {

    /**
     * 清除已展示的推送通知
     */
    public static void clear() {
        // Uses the application from Utils, so callers need no context.
        NotificationManagerCompat.from(Utils.getApp()).cancelAll();
    }

    /**
     * 华为推送：打开通知栏消息接收
     */
    public static void initHuawei(Context context) {
        LogUtils2.log("pushLog", "init huawei push");
        // The context argument is not used here.
        new HuaweiPushNotifier().setNotifyEnabled(true);
    }
}
