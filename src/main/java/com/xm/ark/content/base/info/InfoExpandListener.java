/*
 * Receives impression and click events for both content and ads in a feed, plus load errors as a
 * reason string.
 */
package com.xm.ark.content.base.info;

/**
 * 信息流曝光、点击回调
 */
public interface InfoExpandListener {

    void onContentImpression(String impressionContentNums);

    void onContentClick();

    void onAdImpression(String impressionAdNums);

    void onAdClick();

    void loadDataError(String reason);
}
