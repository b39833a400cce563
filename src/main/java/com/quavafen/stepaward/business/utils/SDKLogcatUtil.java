/*
 * enable maps each SdkType to one call that turns that component's logcat output on; nothing here
 * turns it off again. A null type makes the switch throw NullPointerException.
 */
package com.quavafen.stepaward.business.utils;

import com.xm.ark.base.utils.log.LogUtils;

import unnamed.ComponentProxy;
import unnamed.ComponentServiceProxy;

/**
 * 打开各 SDK 的 logcat 日志
 */
public class SDKLogcatUtil {

    public enum SdkType {
        /** 外部场景（保活组件） */
        XMOSS,
        /** 开关类（锁屏组件） */
        HUYI,
        /** 广告 SDK */
        SCENE
    }

    public static void enable(SdkType type) {
        switch (type) {
            case XMOSS:
                ComponentProxy.setLogcatEnabled2(true);
                break;
            case HUYI:
                ComponentServiceProxy.setLogcatEnabled(true);
                break;
            case SCENE:
                LogUtils.setDebug(true);
                break;
            default:
                break;
        }
    }
}
