package com.xm.ark.adcore.core.launch;

import android.content.Context;

import com.obraren.tool.web.WebLaunchHandle;

import unnamed.LaunchHandle;

class HandleDoLaunch2 {

    private static LaunchHandle sLaunchHandle = new WebLaunchHandle();

    /**
     * 启动
     *
     * @param context 上下文
     * @param url     启动url
     * @return 是否启动
     */
    public static boolean launch(Context context, String url) {
        return sLaunchHandle.doLaunch(context, url);
    }
}
