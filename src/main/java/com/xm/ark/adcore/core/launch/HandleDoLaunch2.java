/*
 * Passes a launch URL to two handlers in turn and reports whether either of them accepted it, with
 * the charging-module protocol handler always asked first.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;

import com.obraren.tool.web.WebLaunchHandle;
import com.quavafen.web.handle.ChargeLaunchProtocolHandle;

import unnamed.LaunchHandle;

class HandleDoLaunch2 {

    private static LaunchHandle sLaunchHandle = new WebLaunchHandle();
    // 充电模块的启动协议
    private static final LaunchHandle sChargeHandle = new ChargeLaunchProtocolHandle();

    /**
     * 启动
     *
     * @param context 上下文
     * @param url     启动url
     * @return 是否启动
     */
    public static boolean launch(Context context, String url) {
        // Because `||` short-circuits, the web handler runs only when the charging handler returns
        // false, so a URL that both could accept goes to the charging handler alone.
        return sChargeHandle.doLaunch(context, url) || sLaunchHandle.doLaunch(context, url);
    }
}
