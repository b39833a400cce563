/*
 * Static facade that initializes the core network manager with the application.
 */
package com.obraren.tool.network;

import android.app.Application;

/**
 * 初始化网络模块
 */
public class NetworkManager {

    public static void init(Application application) {
        com.obraren.tool.network.core.NetworkManager.getInstance().init(application);
    }
}
