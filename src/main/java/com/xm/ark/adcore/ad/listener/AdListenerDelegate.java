/*
 * Fans each ad callback out to a replaceable primary listener and then to a fixed list of extra
 * listeners, in that order. The detailed show-failure callback goes in full to listeners that
 * implement IAdListener2 and drops to the plain form for the rest.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.List;

/**
 * AdWorker 的回调：转给接入方的回调与附加的回调
 */
public class AdListenerDelegate implements IAdListener2 {

    /**
     * Not final, so setAdListener can swap or clear the primary listener; when it is null, only
     * the extras are called.
     */
    private IAdListener adListener;
    /**
     * May be null. The list is stored as given, so later changes made by its owner change who gets
     * notified.
     */
    private final List<IAdListener> listeners;

    public AdListenerDelegate(IAdListener adListener, List<IAdListener> listeners) {
        this.adListener = adListener;
        this.listeners = listeners;
    }

    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Calls the primary listener first, then each extra in list order, skipping a null primary or
     * list. An exception thrown by one listener stops the ones after it.
     */
    private void each(java.util.function.Consumer<IAdListener> action) {
        if (adListener != null) {
            action.accept(adListener);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                action.accept(listener);
            }
        }
    }

    @Override
    public void onAdLoaded() {
        each(IAdListener::onAdLoaded);
    }

    @Override
    public void onAdFailed(String msg) {
        each(l -> l.onAdFailed(msg));
    }

    @Override
    public void onAdClicked() {
        each(IAdListener::onAdClicked);
    }

    @Override
    public void onAdShowed() {
        each(IAdListener::onAdShowed);
    }

    @Override
    public void onAdShowFailed() {
        each(IAdListener::onAdShowFailed);
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        // Decided per listener. For example, a plain IAdListener in the list gets onAdShowFailed()
        // with no ErrorInfo, while an IAdListener2 primary gets the details.
        each(l -> {
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdShowFailed(errorInfo);
            } else {
                l.onAdShowFailed();
            }
        });
    }

    @Override
    public void onAdClosed() {
        each(IAdListener::onAdClosed);
    }

    @Override
    public void onVideoFinish() {
        each(IAdListener::onVideoFinish);
    }

    @Override
    public void onRewardFinish() {
        each(IAdListener::onRewardFinish);
    }

    @Override
    public void onSkippedVideo() {
        each(IAdListener::onSkippedVideo);
    }

    @Override
    public void onStimulateSuccess() {
        each(IAdListener::onStimulateSuccess);
    }
}
