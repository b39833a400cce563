/*
 * Detects a second running copy by binding a local server socket named after the package. The
 * first successful bind keeps the socket in serverSocket, and no shown code closes it. A later
 * bind that fails with IOException runs the callback.
 */
package com.xm.ark.ext;

import android.net.LocalServerSocket;

import com.xm.ark.adcore.core.AppContextHolder;

import java.io.IOException;

/**
 * 多开（虚拟环境）检测：本应用的本地套接字名已被占用，说明有另一份本应用在运行
 */
public final class VirtualApkCheckUtil {

    private static final VirtualApkCheckUtil INSTANCE = new VirtualApkCheckUtil();

    private LocalServerSocket serverSocket;

    private VirtualApkCheckUtil() {
    }

    public static VirtualApkCheckUtil getSingleInstance() {
        return INSTANCE;
    }

    /**
     * @param onRisk 检测到多开时执行
     */
    public synchronized void checkByCreateLocalServerSocket(Runnable onRisk) {
        // Once this process holds the socket, later calls return at once, so onRisk can run only
        // on calls made before a bind succeeds.
        if (serverSocket != null) {
            return;
        }
        try {
            serverSocket = new LocalServerSocket(AppContextHolder.getContext().getPackageName());
        } catch (IOException e) {
            if (onRisk != null) {
                onRisk.run();
            }
        }
    }
}
