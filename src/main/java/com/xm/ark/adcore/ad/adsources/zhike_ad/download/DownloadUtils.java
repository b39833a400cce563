/*
 * Builds the path of a file name inside the shared public directory that Environment returns for
 * IConstants.Dir.DOWNLOAD; the file itself is neither checked nor created.
 */
package com.xm.ark.adcore.ad.adsources.zhike_ad.download;

import android.os.Environment;

import com.xm.ark.base.common.IConstants;

import java.io.File;

/**
 * 网页下载文件的保存位置（系统下载管理器存到公共下载目录）
 */
public final class DownloadUtils {

    private DownloadUtils() {
    }

    public static String getDownloadPath(String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(IConstants.Dir.DOWNLOAD);
        return new File(dir, fileName).getPath();
    }
}
