/*
 * Maps the device manufacturer to a push-channel number by substring tests on Build.MANUFACTURER,
 * lower-cased with Locale.ROOT so the device locale cannot change the letters. Tests run in a
 * fixed order and the first match wins; a null or unmatched manufacturer yields 1.
 */
package com.obraren.tool.utils;

import android.os.Build;

import java.util.Locale;

/**
 * 按手机厂商区分推送通道：1 默认，2 华为，3 小米，4 OPPO，5 魅族，6 vivo
 */
public class ChannelUtils {

    public static int getChannel() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            return 2;
        }
        if (manufacturer.contains("xiaomi") || manufacturer.contains("redmi")) {
            return 3;
        }
        if (manufacturer.contains("oppo") || manufacturer.contains("realme") || manufacturer.contains("oneplus")) {
            return 4;
        }
        if (manufacturer.contains("meizu")) {
            return 5;
        }
        if (manufacturer.contains("vivo")) {
            return 6;
        }
        return 1;
    }
}
