package com.quavafen.wallpaper.utils;

import com.obraren.tool.utils.StringValueUtils;

public class ToolStringHelper {
    public static String getStringValue(String key) {
        return StringValueUtils.getStringValue(key);
    }
}
