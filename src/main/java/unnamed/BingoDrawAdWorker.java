package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.draw.DrawAd;
import com.meishu.sdk.core.ad.draw.DrawAdListener;
import com.meishu.sdk.core.ad.draw.DrawAdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.List;

/**
 * Bingomobi（美数）竖版视频（Draw）广告
 */
public class BingoDrawAdWorker extends ActivityAdLoader {

    private DrawAdLoader adLoader;
    private DrawAd drawAd;

    public BingoDrawAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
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
        adLoader = new DrawAdLoader(activity, positionId, new DrawAdListener() {
            @Override
            public void onAdLoaded(List<DrawAd> ads) {
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    loadNext();
                    loadFailStat(errorCode, errorMessage);
                    return;
                }
                drawAd = ads.get(0);
                drawAd.setInteractionListener(() -> {
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                });
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError() {
                loadNext();
                loadFailStat(errorCode, errorMessage);
            }

            @Override
            public void onAdPlatformError(AdPlatformError error) {
                errorCode = error.getCode();
                errorMessage = error.getMessage();
            }
        });
        adLoader.loadAd();
    }

    @Override
    protected void doShow(Activity activity) {
        ViewGroup container = params == null ? null : params.getBannerContainer();
        View view = drawAd == null ? null : drawAd.getAdView();
        if (view == null || container == null) {
            notifyShowFailed(-1, StringDecoder.decode(""));
            return;
        }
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
