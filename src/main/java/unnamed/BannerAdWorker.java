/*
 * Sigmob banner loader built on AbstractSigmobLoader. loadAd needs the current Activity to create
 * a WindBannerView. The view's listener forwards load, show, click and close events to adListener;
 * on an error it logs the reason, moves to the next ad source and records the failure. doShow
 * later attaches the loaded view to the banner container from the worker params, and destroy
 * releases the view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.obraren.charge_obraren.StringDecoder;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.banner.WindBannerAdRequest;
import com.sigmob.windad.banner.WindBannerView;
import com.sigmob.windad.banner.WindBannerViewListener;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.log.LogUtils;

/**
 * Sigmob 横幅：加载成功后放进横幅容器
 */
public class BannerAdWorker extends AbstractSigmobLoader {

    private WindBannerView bannerView;

    public BannerAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {
        ViewGroup container = params == null ? null : params.getBannerContainer();
        // The view is added only if it has no parent yet, since adding an attached view throws.
        // Nothing happens when no view was loaded or no container was given.
        if (bannerView != null && container != null && bannerView.getParent() == null) {
            container.addView(bannerView);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }

    @Override
    protected void loadAd() {
        // Without an Activity the banner view cannot be built, so the chain moves on at once and
        // the failure is recorded.
        if (currentActivity == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            return;
        }
        bannerView = new WindBannerView(currentActivity);
        bannerView.setWindBannerViewListener(new WindBannerViewListener() {
            @Override
            public void onAdLoadSuccess(String placementId) {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdLoadError(WindAdError error, String placementId) {
                String reason = error == null ? StringDecoder.decode("") : error.getErrorCode() + StringDecoder.decode("") + error;
                LogUtils.logi(AD_LOG_TAG, reason);
                loadNext();
                loadFailStat(reason);
            }

            @Override
            public void onAdShown(String placementId) {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClicked(String placementId) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed(String placementId) {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        // Requests the ad for this worker's portionId; the listener set just above receives the
        // results of this call.
        bannerView.loadAd(new WindBannerAdRequest(portionId, null, null));
    }

    @Override
    public void destroy() {
        if (bannerView != null) {
            // Cleared after destroy so that a later doShow finds no view to attach.
            bannerView.destroy();
            bannerView = null;
        }
        super.destroy();
    }
}
