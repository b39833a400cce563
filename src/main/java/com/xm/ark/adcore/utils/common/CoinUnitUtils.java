/*
 * Resolves the reward unit text: the host's SceneAdParams value when it is set, otherwise a
 * default string resource. The result is applied to TextViews or used to rewrite text that
 * contains the default unit. Every method reads AppContextHolder afresh, so a unit change in
 * params takes effect on the next call.
 */
package com.xm.ark.adcore.utils.common;

import android.text.TextUtils;
import android.widget.TextView;

import com.xm.ark.R;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 奖励单位（默认为金币，接入方可改名）
 */
public final class CoinUnitUtils {

    private CoinUnitUtils() {
    }

    private static String defaultUnit() {
        return AppContextHolder.getContext().getString(R.string.scenesdk_coin_unit_default);
    }

    public static String getCoinUnit() {
        SceneAdParams params = AppContextHolder.getParams();
        // Null params and an empty unit both fall back to the default resource.
        String unit = params != null ? params.getRewardUnit() : null;
        return TextUtils.isEmpty(unit) ? defaultUnit() : unit;
    }

    public static String getUnitName() {
        return getCoinUnit();
    }

    public static void setCoinUnit(TextView textView) {
        if (textView != null) {
            textView.setText(getCoinUnit());
        }
    }

    public static void setDefaultUnit(TextView textView) {
        if (textView != null) {
            textView.setText(defaultUnit());
        }
    }

    /**
     * 文案中的默认单位换成当前单位
     */
    public static String replaceCoinUnit(String content) {
        // Replaces every occurrence of the default unit; with no custom unit set, the default is
        // swapped for itself and the text comes back unchanged.
        return content == null ? null : content.replace(defaultUnit(), getCoinUnit());
    }

    public static void applyCoinUnit(TextView textView) {
        if (textView != null) {
            // Reads the view's current text and writes back the version with the unit swapped in.
            textView.setText(replaceCoinUnit(textView.getText().toString()));
        }
    }

    /**
     * 隐私说明链接要带微信 appId，没有时不显示
     */
    public static boolean shouldShowUserPrivate() {
        return !TextUtils.isEmpty(AppContextHolder.getAppId());
    }
}
