/*
 * Forwards every callback to a wrapped source listener and then to an optional second one,
 * skipping whichever is null. getSourceListener exposes the wrapped listener. A subclass can
 * override one callback, add its own behavior and call super to keep forwarding.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.IAdListenerProxy;
import com.xm.ark.adcore.core.bean.ErrorInfo;

/**
 * 把回调转给被包装的回调（以及可选的第二个回调），子类可覆写其中某些再调 super
 */
public class SimpleAdListenerProxy implements IAdListenerProxy {

    /**
     * The wrapped listener; it is always notified before also.
     */
    private final IAdListener source;
    /**
     * Optional second listener. When it is null, this class is a plain pass-through to source.
     */
    private final IAdListener also;

    public SimpleAdListenerProxy(IAdListener source, IAdListener also) {
        this.source = source;
        this.also = also;
    }

    @Override
    public IAdListener getSourceListener() {
        return source;
    }

    @Override
    public void onAdLoaded() {
        if (source != null) source.onAdLoaded();
        if (also != null) also.onAdLoaded();
    }

    @Override
    public void onAdFailed(String msg) {
        if (source != null) source.onAdFailed(msg);
        if (also != null) also.onAdFailed(msg);
    }

    @Override
    public void onAdClicked() {
        if (source != null) source.onAdClicked();
        if (also != null) also.onAdClicked();
    }

    @Override
    public void onAdShowed() {
        if (source != null) source.onAdShowed();
        if (also != null) also.onAdShowed();
    }

    @Override
    public void onAdShowFailed() {
        if (source != null) source.onAdShowFailed();
        if (also != null) also.onAdShowFailed();
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        // Each target gets the detailed form if it is an IAdListener2, otherwise the plain form.
        // For example, an IAdListener2 source and a plain also receive onAdShowFailed(errorInfo)
        // and onAdShowFailed() respectively. instanceof is false for null, which is why the else
        // branches still check for null.
        if (source instanceof IAdListener2) ((IAdListener2) source).onAdShowFailed(errorInfo);
        else if (source != null) source.onAdShowFailed();
        if (also instanceof IAdListener2) ((IAdListener2) also).onAdShowFailed(errorInfo);
        else if (also != null) also.onAdShowFailed();
    }

    @Override
    public void onAdClosed() {
        if (source != null) source.onAdClosed();
        if (also != null) also.onAdClosed();
    }

    @Override
    public void onVideoFinish() {
        if (source != null) source.onVideoFinish();
        if (also != null) also.onVideoFinish();
    }

    @Override
    public void onRewardFinish() {
        if (source != null) source.onRewardFinish();
        if (also != null) also.onRewardFinish();
    }

    @Override
    public void onSkippedVideo() {
        if (source != null) source.onSkippedVideo();
        if (also != null) also.onSkippedVideo();
    }

    @Override
    public void onStimulateSuccess() {
        if (source != null) source.onStimulateSuccess();
        if (also != null) also.onStimulateSuccess();
    }
}
