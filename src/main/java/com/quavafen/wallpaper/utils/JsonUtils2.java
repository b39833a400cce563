/*
 * Converts an object or a list into a target class by serializing it to JSON with fastjson and
 * parsing the string back as that class.
 */
package com.quavafen.wallpaper.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 描述: fastjson封装
 */
public class JsonUtils2 {
    public static <T> List<T> toList(List<?> array, Class<T> cls) {
        return JSON.parseArray(JSON.toJSONString(array), cls);
    }
    public static <T> T convert(Object object, Class<T> cls) {
        return JSON.parseObject(JSON.toJSONString(object), cls);
    }
}
