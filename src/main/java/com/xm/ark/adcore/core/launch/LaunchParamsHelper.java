/*
 * Copies launch protocol parameters into Intent extras, keeping JSON numbers and booleans as typed
 * extras and turning other values into strings. Both methods do nothing when the intent is null.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Intent;
import android.os.Parcelable;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * 把启动协议的参数放进页面的 Intent
 */
public final class LaunchParamsHelper {

    private LaunchParamsHelper() {
    }

    /**
     * JSON 参数逐项放入（数字、布尔按原类型，其余按字符串）
     */
    public static void putParams(Intent intent, JSONObject params) {
        if (intent == null || params == null) {
            return;
        }
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = params.opt(key);
            // org.json parses whole numbers as Integer or Long and decimals as Double, so
            // {"id":3,"big":5000000000,"r":1.5} yields an int, a long and a double extra.
            if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (Double) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value != null && value != JSONObject.NULL) {
                intent.putExtra(key, value.toString());
            }
        }
    }

    /**
     * Wraps Intent.putExtra only to skip a null intent; key and value are passed through
     * unchanged.
     */
    public static void putExtra(Intent intent, String key, Parcelable value) {
        if (intent != null) {
            intent.putExtra(key, value);
        }
    }
}
