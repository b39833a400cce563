/*
 * Selects the partner uploader; it always returns one shared uploader whose execUpload does
 * nothing.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;

import org.json.JSONObject;

/**
 * 当前产品的合作方上报；没有配置合作方的产品不上报
 */
public class ThirdPartyFactory {

    /**
     * Shared no-op instance that ignores all of its arguments.
     */
    private static final BaseThirdPartyStatistics NONE = new BaseThirdPartyStatistics() {
        @Override
        public void execUpload(Context context, String eventName, JSONObject jsonObject) {
        }
    };

    public static BaseThirdPartyStatistics getStatistics() {
        return NONE;
    }
}
