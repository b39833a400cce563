/*
 * Callback set for one ad's lifecycle: load result, show, click and close, plus video, reward and
 * skip events; onAdShowFailed comes in two forms, with and without an ErrorInfo.
 */
package com.xm.ark.ext;

import com.xm.ark.adcore.core.bean.ErrorInfo;

/**
 * AdWorkerExt 的回调
 */
public interface IAdListenerExt {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdShowFailed(ErrorInfo errorInfo);

    void onAdClosed();

    void onVideoFinish();

    void onRewardFinish();

    void onSkippedVideo();

    void onStimulateSuccess();
}
