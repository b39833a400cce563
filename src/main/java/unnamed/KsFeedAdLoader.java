/*
 * Requests a single feed ad through KsAdSDK, keeps the first one returned, and later adds its view
 * to the banner container given in params. loadAd builds the scene and loadFeedAd issues the
 * request. Its callbacks either call loadNext and loadFailStat on failure, or store the ad and
 * report onAdLoaded. doShow relies on the stored feedAd and interactionListener. Show, click and
 * dislike events from the ad are forwarded to adListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdLoader extends KsRewardLoader {

    /**
     * Set only by a successful load; doShow and getAdvertisersInformation both read it.
     */
    private KsFeedAd feedAd;
    /**
     * Kept so that doShow can reattach the same listener before it adds the view.
     */
    private KsFeedAd.AdInteractionListener interactionListener;

    public KsFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, str);
    }

    private void loadFeedAd(KsScene.Builder scene) {
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                // On an SDK error, loadNext is called before loadFailStat records the code joined
                // to the message.
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + msg);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
                // An empty or null list, or a null first element, is handled like an error: no ad
                // is stored and onAdLoaded is not called.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                } else {
                    // Only the first ad is used, which matches the adNum(1) request made in
                    // loadAd.
                    feedAd = list.get(0);
                    // The ad starts with its video sound muted.
                    feedAd.setVideoSoundEnable(false);
                    interactionListener = new KsFeedAd.AdInteractionListener() {
                        // The download tip dialog callbacks are left empty, so those events reach
                        // no listener.
                        @Override
                        public void onDownloadTipsDialogShow() {
                        }

                        @Override
                        public void onAdShow() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                        }

                        @Override
                        public void onAdClicked() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdClicked();

                            }
                        }

                        // A dislike tap is reported to adListener as a close, not as a separate
                        // event.
                        @Override
                        public void onDislikeClicked() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }
                    };
                    feedAd.setAdInteractionListener(interactionListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            }
        });

    }

    @Override
    protected void doShow(Activity activity) {
        // The view is added only when its parent is null, because Android throws if a view that
        // already has a parent is added again. A missing ad, activity, params or container makes
        // this call do nothing.
        if (feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null && params != null && params.getBannerContainer() != null) {
            feedAd.setAdInteractionListener(interactionListener);
            params.getBannerContainer().addView(feedAd.getFeedView(activity));

        }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a named field declared on the ad's runtime class by reflection. getDeclaredField
        // does not search superclasses, so a missing field throws NoSuchFieldException and a null
        // feedAd throws NullPointerException; both propagate to the caller.
        Class<?> adBaseResultClass = feedAd.getClass();
        Field field = adBaseResultClass.getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        return (AdInfo) field.get(feedAd);
    }

    @Override
    protected void loadAd() {
        final KsScene.Builder sceneBuilder = buildScene();
        sceneBuilder.adNum(1);
        if (params != null && params.getBannerContainer() != null) {
            int w = params.getBannerContainer().getWidth();
            // A container that has not been laid out yet reports width 0, and in that case the
            // scene keeps its default width.
            if (w != 0) {
                sceneBuilder.width(w);
            }
        }

        // The request is handed to runIfLoaded as a lambda rather than made directly; the lambda
        // captures the finished scene builder.
        runIfLoaded(() -> loadFeedAd(sceneBuilder));
    }


    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
