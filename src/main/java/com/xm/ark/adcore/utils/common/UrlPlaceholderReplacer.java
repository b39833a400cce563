/*
 * Fills a url with parameter values: keys whose {key} token occurs are substituted in place with
 * the encoded value, and the remaining keys are collected and appended to the query after the loop
 * ends.
 */
package com.xm.ark.adcore.utils.common;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

/**
 * 把参数填入网址：网址中有 {key} 占位符时替换，否则作为查询参数追加
 */
public final class UrlPlaceholderReplacer {

    private UrlPlaceholderReplacer() {
    }

    public static String replacePlaceholders(String url, Map<String, String> params) {
        if (TextUtils.isEmpty(url) || params == null) {
            return url;
        }
        String result = url;
        Uri.Builder appended = null;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue() == null ? "" : entry.getValue();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            String placeholder = "{" + key + "}";
            if (result.contains(placeholder)) {
                // All occurrences are replaced, and the value is encoded, so a value of a b goes
                // in as a%20b.
                result = result.replace(placeholder, Uri.encode(value));
            } else {
                if (appended == null) {
                    appended = new Uri.Builder();
                }
                appended.appendQueryParameter(key, value);
            }
        }
        if (appended != null) {
            Uri base = Uri.parse(result);
            Uri extra = appended.build();
            String baseQuery = base.getEncodedQuery();
            String extraQuery = extra.getEncodedQuery();
            // Keeps any existing query in front, so a?id={id} with id=7 and ch=x ends as
            // a?id=7&ch=x; with no existing query, the added pairs make up the whole query.
            String query = TextUtils.isEmpty(baseQuery) ? extraQuery : baseQuery + "&" + extraQuery;
            result = base.buildUpon().encodedQuery(query).build().toString();
        }
        return result;
    }
}
