/*
 * Loads one template feed ad from the com.qq.e SDK at full width and automatic height, renders it,
 * and reports it as loaded only after rendering succeeds. A no-ad result, an empty list or a
 * render failure each go to loadFailStat and then to loadNext. The rendered view is held in adView
 * until doShow adds it to the banner container from params, and destroy releases it.
 */
package com.xm.ark.gdtcore.adloaders;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.List;

/**
 * 广点通模板信息流广告
 */
public class GdtLoader3 extends AdLoader {

    /**
     * Set in onADLoaded before rendering and cleared by destroy; only one view is held at a time.
     */
    private NativeExpressADView adView;

    public GdtLoader3(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        NativeExpressAD expressAD = new NativeExpressAD(context, adSize, positionId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError error) {
                loadFailStat(error.getErrorCode(), error.getErrorMsg());
                loadNext();
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> views) {
                // A null or empty list is treated as a failure, because no render callback would
                // follow to move the load on.
                if (views == null || views.isEmpty()) {
                    loadFailStat("empty ad list");
                    loadNext();
                    return;
                }
                // Only the first view is used, matching the request for one ad below.
                adView = views.get(0);
                // onAdLoaded is sent from onRenderSuccess rather than here, so a view that fails
                // to render leads to loadNext instead of a loaded signal.
                adView.render();
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                loadFailStat("render fail");
                loadNext();
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                // Detaches the view from the parent that doShow gave it before the listener hears
                // of the close.
                if (view != null && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {
            }
        });
        // Requests exactly one ad.
        expressAD.loadAD(1);
    }

    @Override
    protected void doShow(Activity activity) {
        // The parent check stops the same view being added twice, which would throw
        // IllegalStateException; with no container or no view nothing is shown.
        if (adView != null && adView.getParent() == null && params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().addView(adView);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void destroy() {
        // super.destroy runs first, then the SDK view is released and set to null so a later
        // doShow does nothing.
        super.destroy();
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
