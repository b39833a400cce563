/*
 * Loads a banner through the Qy SDK ad client, keeps the returned banner and its view when loading
 * succeeds, and adds that view to the container from the worker params when shown. loadAfterInit
 * starts the request, and the SDK answers through onBannerAdLoad or onError. doShow relies on the
 * fields set on the success path. Interaction callbacks registered at show time pass show, click,
 * close and failure events to adListener on the UI thread, and a close also takes the view out of
 * its container.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyBanner;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QyBannerStyle;
import com.mcto.sspsdk.QyClient;
import com.mcto.sspsdk.QySdk;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

public final class QyBannerAdapter extends BaseAd implements IQYNative.BannerAdListener {

    /**
     * Set only by onBannerAdLoad, so it is null before a successful load and again after destroy.
     */
    private IQyBanner banner;
    /**
     * Assigned together with banner, so it is non-null exactly when a valid banner has been
     * loaded.
     */
    private View bannerView;

    public QyBannerAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener requestAdListener, AdWorkerParams adWorkerParams, String thirdAdId) {
       super(context,adSource,positionConfigItem,requestAdListener,adWorkerParams,thirdAdId);
    }

    @Override
    public void destroy() {
        // The null check lets destroy run before any load or more than once, and clearing the
        // field makes isVideo return false afterwards.
        if (banner != null) {
            banner.destroy();
            banner = null;
        }
        super.destroy();
    }


    @Override
    public void doShow(Activity activity) {
        // Returns without doing anything when nothing is loaded, when the view is already attached
        // (Android's addView throws for a child that already has a parent), or when there is no
        // container.
        if (bannerView == null) {
            return;
        }
        if (bannerView.getParent() != null) {
            return;
        }
        if (params == null || params.getBannerContainer() == null) {
            return;
        }
        // The interaction listener is attached only here, so show, click and close events are
        // forwarded only for banners that went through doShow.
        banner.setBannerInteractionListener(new IQyBanner.IAdInteractionListener() {
            @Override
            public void onAdShow() {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                // Posting to the UI thread means adListener is called on the main thread whatever
                // thread the SDK uses for this callback.
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }
                });

            }

            @Override
            public void onAdStop() {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onAdClick() {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                });
            }

            @Override
            public void onAdClose() {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        // The container and the view's parent are checked again because the view
                        // may already have been detached by the time this posted task runs.
                        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
                        if (bannerContainer != null && bannerView != null && bannerView.getParent() != null) {
                            bannerContainer.removeView(bannerView);
                        }
                    }
                });

            }

            @Override
            public void onAdPlayError() {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Listeners that implement IAdListener2 get an ErrorInfo with code -1,
                        // other listeners get the plain onAdShowFailed, and a null listener
                        // matches neither branch.
                        if (adListener instanceof IAdListener2) {
                            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(-1,messageError(-1, null)));

                        }else if(adListener instanceof IAdListener){
                            adListener.onAdShowFailed();
                        }
                    }
                });

            }

            @Override
            public void onAdComplete() {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            // A finished banner is reported as a close, as in onAdClose, but the
                            // view is left in the container.
                            adListener.onAdClosed();
                        }
                    }
                });
            }

            @Override
            public void onAdStart() {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onRenderSuccess() {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));

            }
        });
        ViewGroup bannerContainer = params.getBannerContainer();
        bannerContainer.addView(bannerView);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }

    @Override
    public boolean isVideo() {
        // Returns true only when a banner is loaded and its render type matches a fixed string,
        // ignoring case.
        return banner != null && StringDecoder.decode("").equalsIgnoreCase(banner.getRenderType());
    }

    @Override
    public void loadAfterInit() {
        // positionId is used as the SDK code id, and the slot asks for the full banner style.
        QyAdSlot adSlot = QyAdSlot.newQyBannerAdSlot()
                .codeId(positionId)
                .bannerStyle(QyBannerStyle.QYBANNER_FULL)
                .supportNegativeFeedback(true)
                .build();
        QyClient adClient = QySdk.getAdClient();
        // When the SDK has no client, the method returns without starting a load or calling any
        // listener.
        if (adClient != null) {
            adClient.createAdNative(context).loadBannerAd(adSlot, this);
        }
    }


    @Override
    public void onBannerAdLoad(IQyBanner iQyBanner) {
        // A missing banner or view is treated as load error -1, so the fields stay null and doShow
        // does nothing.
        if (iQyBanner == null || iQyBanner.getBannerView() == null) {
            onError(-1);
            return;
        }
        LogUtils.logd(AD_LOG_TAG,StringDecoder.decode(""));
        this.banner = iQyBanner;
        this.bannerView = iQyBanner.getBannerView();
        // The fields are set before onAdLoaded, so a listener that calls show from inside this
        // callback finds the view ready.
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    @Override
    public void onError(int code) {
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + code);
        // SDK errors and invalid loads both go to handleLoadError with the numeric code and no
        // message.
        handleLoadError(code, null);
    }


}
