/*
 * Turns a string into its MD5 hex digest, so equal inputs give equal keys.
 */
package com.obraren.tool.utils;

import com.blankj.utilcode.util.EncryptUtils;

/**
 * 由字符串（如资源地址）生成固定的缓存键
 */
public class StringValueUtils {

    public static String getStringValue(String value) {
        return EncryptUtils.encryptMD5ToString(value);
    }
}
