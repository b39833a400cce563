/*
 * Holds the enum of download-app states, whose only value is NO_APP.
 */
package com.xm.ark.gdtcore.apk;

/**
 * 广点通下载的应用安装包状态
 */
public class GdtApkType {

    public enum Type {
        /** 没有已下载未安装的应用 */
        NO_APP
    }
}
