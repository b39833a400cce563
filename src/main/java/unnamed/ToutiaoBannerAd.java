/*
 * Loads a banner express ad through the ad SDK, renders it, and places its view into the container
 * from params when shown. loadAd sizes the request from the container width and adHeight, keeps
 * the first returned ad, attaches download and interaction listeners, then renders it. Render
 * success reports loaded to adListener, while a load error or render failure moves on through
 * loadNext. doShow attaches the view once, a dislike removes it and reports the ad closed, and
 * onDestroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 今日头条 Banner 广告
 */
public class ToutiaoBannerAd extends BiddingAdLoader {

    /** 头条 SDK 返回的广告对象 */
    private TTNativeExpressAd expressAd;
    /** 请求的广告高度 */
    protected int adHeight = 0;

    public ToutiaoBannerAd(Context activity, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adSdkRequestInfoBean, AdWorkerParams adWorkerParams, String slotId) {
        super(activity, adSource, positionConfig, adSdkRequestInfoBean, adWorkerParams, slotId);
    }

    @Override
    protected void doShow(Activity activity) {
        // Returns without showing when nothing is loaded, when there is no container, or when the
        // view already has a parent, since a view can't be added to a second parent.
        if (null == expressAd || null != expressAd.getExpressAdView().getParent() || null == params || null == params.getBannerContainer()) {
            return;
        }
        // A dislike selection takes the view out of its container and reports the ad closed.
        // Cancel and show need no action.
        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int i, String s, boolean b) {
                if (null != expressAd) {
                    ViewUtils.removeParent(expressAd.getExpressAdView());
                }
                if (null != adListener) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
        params.getBannerContainer().addView(expressAd.getExpressAdView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != expressAd) {
            expressAd.destroy();
            // Setting the field to null makes any later doShow return early.
            expressAd = null;
        }
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a private field of the loaded ad object by reflection and calls a no-argument
        // method on it to get a JSONObject. It needs a loaded ad, and a missing field or method
        // fails as a Throwable to the caller.
        Field field = expressAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object value = field.get(expressAd);
        Method method = value.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject)method.invoke(value);
    }

    @Override
    protected String getBiddingUrl() {
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 1);
    }

    @Override
    protected void loadAd() {
        // Width is in dp. With a container it is the inner width (width minus left and right
        // padding) converted from px: 1020 px at density 3 gives 340 dp. A zero or negative width,
        // as before layout, falls back to 320.
        int adWight = 320;
        if (null != params && null != params.getBannerContainer()) {
            ViewGroup viewGroup = params.getBannerContainer();
            adWight = viewGroup.getWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
            if (adWight > 0) {
                adWight = PxUtils.px2dip(adWight);
            } else {
                adWight = 320;
            }
        }
        // adHeight is never assigned in this class, so it stays 0 unless set elsewhere.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWight, adHeight)
                .setImageAcceptedSize(640, 320);

        // The bid id is attached only when one is present.
        if (!TextUtils.isEmpty(bidId)) {
            adSlotBuilder.withBid(bidId);
        }

        createTTAdNative().loadBannerExpressAd(adSlotBuilder.build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The failure text joins the code and message with a separator before moving on.
                loadFailStat(code + StringDecoder.decode("") + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result returns without any callback, so neither loaded nor loadNext
                // fires.
                if (null == ads || ads.size() == 0) {
                    return;
                }
                expressAd = ads.get(0);
                applyRequestId(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener(ToutiaoBannerAd.this));

                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        // Clears the inherited click and show-notified flags on each show.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        // A render failure moves on to the next source, the same as a load error.
                        loadNext();
                        LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
                    }

                    @Override
                    public void onRenderSuccess(View view, final float v, final float v1) {
                        if (adListener != null) {
                            // Loaded is reported only after rendering succeeds, not when the ad
                            // arrives.
                            adListener.onAdLoaded();
                        }
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    }
                });

                // Rendering starts only after the listeners are set, so its callbacks reach them.
                expressAd.render();
            }
        });
    }
}
