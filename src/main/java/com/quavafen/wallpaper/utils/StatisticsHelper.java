/*
 * Forwards each statistic to AnalyticsTracker: a page name as a mark event, an event with its
 * value as a pair event, and a tab title as a tag event.
 */
package com.quavafen.wallpaper.utils;

/**
 * 壁纸首页的统计：页面展示、点击事件、tab 点击
 */
public class StatisticsHelper {

    public static void trackPageShow(String page) {
        AnalyticsTracker.trackStringMarkEvent(page);
    }

    public static void trackEvent(String event, String value) {
        AnalyticsTracker.trackStringPairEvent(event, value);
    }

    public static void trackTabClick(String tabTitle) {
        AnalyticsTracker.trackStringTagEvent(tabTitle);
    }
}
