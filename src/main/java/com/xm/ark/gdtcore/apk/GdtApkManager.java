/*
 * Calls onApkTypeResolved(NO_APP) on the listener before registerListener returns. A null listener
 * is ignored, and the listener is not kept, so this class delivers no later updates.
 */
package com.xm.ark.gdtcore.apk;

/**
 * 广点通下载应用管理：告知监听者是否有已下载未安装的应用。
 * 广点通 SDK 在这里没有下载任务，所以结果是 NO_APP。
 */
public class GdtApkManager {

    public static void registerListener(ApkListener listener) {
        if (listener != null) {
            listener.onApkTypeResolved(GdtApkType.Type.NO_APP);
        }
    }
}
