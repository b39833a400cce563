/*
 * Parses an Alipay auth result map. resultStatus and memo are copied directly, and the result
 * string is split into key-value pairs from which the open id and user id are read.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝授权结果（AuthTask.authV2 返回的 resultStatus / result / memo）
 */
class AuthResult {

    private final String resultStatus;
    private final String memo;
    private final Map<String, String> result = new HashMap<>();

    /**
     * @param rawResult      授权返回
     * @param removeBrackets 是否去掉结果值两端的大括号
     */
    AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null and the pair map empty.
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        memo = rawResult == null ? null : rawResult.get("memo");
        String raw = rawResult == null ? null : rawResult.get("result");
        if (!TextUtils.isEmpty(raw)) {
            // Pairs are split on & and then at the first =, so an = inside a value is kept; for
            // example, a=b=c maps a to b=c.
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                // A pair with no = or with an empty key is skipped.
                if (eq > 0) {
                    String value = pair.substring(eq + 1);
                    // With removeBrackets set, user_id={42} yields 42 and {} yields an empty
                    // string; values without both braces are kept as they are.
                    if (removeBrackets && value.startsWith("{") && value.endsWith("}") && value.length() >= 2) {
                        value = value.substring(1, value.length() - 1);
                    }
                    // If a key repeats, its last value wins.
                    result.put(pair.substring(0, eq), value);
                }
            }
        }
    }

    String getResultStatus() {
        return resultStatus;
    }

    String getMemo() {
        return memo;
    }

    String getAlipayOpenId() {
        return result.get("alipay_open_id");
    }

    String getUserId() {
        return result.get("user_id");
    }
}
