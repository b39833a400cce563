/*
 * Loads a banner into a UnifiedBannerView, which needs an Activity, so a context of any other kind
 * fails at once with loadFailStat and loadNext. Receive, exposure, click and close are forwarded
 * to adListener. doShow adds the view to the banner container from params, and destroy releases
 * it.
 */
package com.xm.ark.gdtcore.adloaders;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 广点通 Banner 广告（需要 Activity）
 */
public class GdtLoader8 extends AdLoader {

    /**
     * Created in loadAfterInit, added to the container by doShow and set to null by destroy.
     */
    private UnifiedBannerView bannerView;

    public GdtLoader8(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        // Checked before building the view because UnifiedBannerView takes an Activity; this path
        // makes no SDK call.
        if (!(context instanceof Activity)) {
            loadFailStat("banner needs an Activity context");
            loadNext();
            return;
        }
        bannerView = new UnifiedBannerView((Activity) context, positionId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                loadFailStat(error.getErrorCode(), error.getErrorMsg());
                loadNext();
            }

            @Override
            public void onADReceive() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClosed() {
                // Removes the banner from its parent on close, so the container no longer holds
                // the closed view.
                if (bannerView != null && bannerView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }
        });
        bannerView.loadAD();
    }

    @Override
    protected void doShow(Activity activity) {
        // The parent check prevents IllegalStateException on a second add; the activity argument
        // is unused because the view is already bound to the load context.
        if (bannerView != null && bannerView.getParent() == null && params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().addView(bannerView);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }

    @Override
    public void destroy() {
        // super.destroy runs first, then the SDK view is released and set to null so a later
        // doShow does nothing.
        super.destroy();
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }
}
