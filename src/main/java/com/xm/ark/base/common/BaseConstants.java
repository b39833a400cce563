/*
 * Fixed storage paths under one SDK root in external storage; the values are computed once when
 * the nested interface is initialized, so a later storage change is not reflected.
 */
package com.xm.ark.base.common;

import android.os.Environment;

import java.io.File;

/**
 * 基础常量
 */
public interface BaseConstants {

    interface Path {
        /**
         * SDK 在外部存储的根目录
         */
        String ROOT_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "sceneSdk";

        /**
         * 图片缓存目录
         */
        String IMAGE_CACHE_PATH = ROOT_PATH + File.separator + "imageCache";

        /**
         * 测试日志文件
         */
        String LOG_TEST_FILE = ROOT_PATH + File.separator + "log" + File.separator + "test_log.txt";
    }
}
