/*
 * Loads a single feed ad through TTAdNative as one BiddingAdLoader source. loadAd requests feed
 * ads for the slot from createAdSlot. On an error or an empty list it falls through to loadNext;
 * otherwise it keeps the first ad, wraps it in NativeAdData and signals onAdLoaded. doShow renders
 * from that data, destroy frees the held ad, and getAdvertisersInformation reads advertiser JSON
 * from the ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAdData;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class TtFeedAdWorker extends BiddingAdLoader {

    private TTFeedAd feedAd;


    public TtFeedAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String appId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, appId);
        // Tells the base loader that this source supports render control.
        this.renderControlSupported = true;
    }

    @Override
    protected String getBiddingUrl() {
        // The bidding token is requested for a slot built the same way as the one loadAd uses.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), false, 5);
    }

    @Override
    protected void loadAd() {
        TTAdNative ttAdNative = createTTAdNative();

        AdSlot adSlot = createAdSlot();
        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("")
                        + code + StringDecoder.decode("") + message);
                // On error the chain moves to the next source, and the code and message are
                // recorded joined into one failure string.
                loadNext();

                loadFailStat(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                // A null or empty list moves to the next source without recording a failure stat
                // or notifying the listener.
                if (list == null || list.isEmpty()) {

                    loadNext();
                    return;
                }

                // Only the first ad is kept; any further ads in the list are dropped.
                feedAd = list.get(0);

                nativeAdData = new NativeAdData(feedAd, adListener, TtFeedAdWorker.this);
                // The request id is taken from the first ad's media extra info.
                applyRequestId(list.get(0).getMediaExtraInfo());
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
            }
        });
    }


    @Override
    protected void doShow(Activity activity) {
        // Ignores the activity and renders from the nativeAdData that loadAd set.
        renderNativeView();
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the held ad is released. Clearing the field makes a
        // repeated destroy skip that step.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
    }

    /**
     * 获取穿山甲广告的信息
     */
    @SuppressWarnings("unchecked")
    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {

        // Reads a declared field on the superclass of the ad's runtime class, then calls a
        // no-argument method on that field's value. A missing field or method, a null feedAd or
        // inner object, or a result that is not a JSONObject throws, and the exception passes to
        // the caller.
        Class<?> aClass = feedAd.getClass().getSuperclass();
        Field ad = aClass.getDeclaredField(StringDecoder.decode(""));
        ad.setAccessible(true);

        Object inner = ad.get(feedAd);
        Class<?> innerClazz = inner.getClass();
        Method advertisersInformation = innerClazz.getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) advertisersInformation.invoke(inner);
    }

}
