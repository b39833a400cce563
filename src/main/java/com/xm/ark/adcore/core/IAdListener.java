/*
 * Callbacks for the stages of one ad: load result, show or show failure, click, close, video end,
 * reward, skip and stimulate success.
 */
package com.xm.ark.adcore.core;

/**
 * 广告加载与展示各阶段的回调
 */
public interface IAdListener {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onVideoFinish();

    void onRewardFinish();

    void onSkippedVideo();

    void onStimulateSuccess();
}
