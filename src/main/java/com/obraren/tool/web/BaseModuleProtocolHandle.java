/*
 * Launch handle whose doLaunch delegates to doLaunchSelf and returns the subclass's result
 * unchanged.
 */
package com.obraren.tool.web;

import android.content.Context;

import unnamed.LaunchHandle;

/**
 * 模块启动协议处理：由子类判断协议是否属于本模块并处理
 */
public abstract class BaseModuleProtocolHandle implements LaunchHandle {

    @Override
    public boolean doLaunch(Context context, String url) {
        return doLaunchSelf(context, url);
    }

    public abstract boolean doLaunchSelf(Context context, String url);
}
