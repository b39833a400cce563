/*
 * Builds the download directory path by appending the download folder name to the SDK root path
 * from BaseConstants.
 */
package com.xm.ark.base.common;

import java.io.File;

/**
 * 常量
 */
public interface IConstants {

    interface Dir {
        /**
         * 下载目录名
         */
        String DOWNLOAD = "download";
    }

    interface Path {
        /**
         * 下载文件的存放目录
         */
        String DOWNLOAD_DIR = BaseConstants.Path.ROOT_PATH + File.separator + Dir.DOWNLOAD;
    }
}
