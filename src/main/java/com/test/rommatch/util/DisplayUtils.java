package com.test.rommatch.util;

import android.content.Context;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 屏幕工具类
 */
public class DisplayUtils {

    /**
     * 获取屏幕宽度
     *
     * @param context 上下文
     * @return 宽度
     */
    public static int getScreenWidth(Context context) {
        return QMUIDisplayHelper.getScreenWidth(context);
    }

    /**
     * 获取屏幕高度
     *
     * @param context 上下文
     * @return 高度
     */
    public static int getScreenHeight(Context context) {
        return QMUIDisplayHelper.getScreenHeight(context);
    }

    /**
     * px转sp
     *
     * @param context 上下文
     * @param px      px值
     * @return sp值
     */
    public static int pxToSp(Context context, int px) {
        return QMUIDisplayHelper.px2sp(context, px);
    }

    /**
     * px转dp
     *
     * @param context 上下文
     * @param px      px值
     * @return dp值
     */
    public static int pxToDp(Context context, int px) {
        return QMUIDisplayHelper.px2dp(context, px);
    }

    /**
     * sp转px
     *
     * @param context 上下文
     * @param sp      sp值
     * @return px值
     */
    public static int spToPx(Context context, int sp) {
        return QMUIDisplayHelper.sp2px(context, sp);
    }

    /**
     * dp转px
     *
     * @param context 上下文
     * @param dp      dp值
     * @return px值
     */
    public static int dpToPx(Context context, int dp) {
        if (context == null) {
            return 0;
        }
        return QMUIDisplayHelper.dp2px(context, dp);
    }

    /**
     * 获取虚拟导航按键的高度
     *
     * @param context 上下文
     * @return 导航按键得高度
     */
    public static int getNavMenuHeight(Context context) {
        if (context == null) {
            return 0;
        }
        return QMUIDisplayHelper.getNavMenuHeight(context);
    }

}
