/*
 * Loads one view ad from the meishu SDK and shows its view in the banner container. loadAfterInit
 * checks the Activity, builds a loader through the overridable newLoader and starts it. The shared
 * LoadCallbacks take the first returned ad, set its eCPM, wire click events and notify adListener;
 * platform errors are stored and reported when onAdError ends the attempt. doShow adds the ad view
 * to the container, and destroy releases the loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.ViewAd;
import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdListener;
import com.meishu.sdk.core.ad.recycler.RecyclerAdLoader;
import com.meishu.sdk.core.loader.AdLoadListener;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.List;

/**
 * Bingomobi（美数）信息流：广告视图放进横幅容器
 */
public class BingoFeedAdWorker extends ActivityAdLoader {

    private com.meishu.sdk.core.loader.AdLoader adLoader;
    private ViewAd adData;

    public BingoFeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAfterInit() {
        if (!checkActivity()) {
            return;
        }
        // The loader is stored before loadAd so that the callbacks can read its eCPM and destroy
        // can release it.
        adLoader = newLoader();
        adLoader.loadAd();
    }

    /**
     * 本广告类型的美数加载器，结果交给 {@link LoadCallbacks}
     */
    protected com.meishu.sdk.core.loader.AdLoader newLoader() {
        class FeedCallbacks extends LoadCallbacks implements RecyclerAdListener {
            @Override
            public void onAdLoaded(List<RecyclerAdData> ads) {
                onAdsLoaded(ads);
            }
        }
        return new RecyclerAdLoader(activity, positionId, new FeedCallbacks());
    }

    /**
     * 加载失败与平台错误的处理，各广告类型共用
     */
    protected class LoadCallbacks implements AdLoadListener {

        protected void onAdsLoaded(List<? extends ViewAd> ads) {
            // A null list, an empty list or a null first item is treated as a failed load.
            if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                onAdError();
                return;
            }
            adData = ads.get(0);
            adData.setInteractionListener(() -> {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            });
            String ecpm = adLoader.eCPM();
            // A positive eCPM is divided by 100 before it is set, so "1250" gives 12.5. Empty or
            // non-positive values set no price.
            if (!TextUtils.isEmpty(ecpm) && Double.parseDouble(ecpm) > 0) {
                setCurADSourceEcpmPrice(Double.parseDouble(ecpm) / 100.0);
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }

        @Override
        public void onAdError() {
            // Reports with the code and message that onAdPlatformError saved.
            loadNext();
            loadFailStat(errorCode, errorMessage);
        }

        @Override
        public void onAdPlatformError(AdPlatformError error) {
            // Only stores the details; ending the attempt is left to onAdError.
            errorCode = error.getCode();
            errorMessage = error.getMessage();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        ViewGroup container = params == null ? null : params.getBannerContainer();
        View view = adData == null ? null : adData.getAdView();
        // With no loaded view or no container, the show fails with code -1.
        if (view == null || container == null) {
            notifyShowFailed(-1, StringDecoder.decode(""));
            return;
        }
        // addView is skipped when the view already has a parent, which would otherwise throw; the
        // ad is still reported as showed.
        if (view.getParent() == null) {
            container.addView(view);
        }
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }

    @Override
    public void destroy() {
        if (adLoader != null) {
            adLoader.destroy();
            adLoader = null;
        }
        super.destroy();
    }
}
