/*
 * Loads a single native ad through TTAdNative, wraps it in TtNativeAdData and tells the listener.
 * On an SDK error or an empty result it calls loadNext and records a failure stat. doShow hands
 * rendering to renderNativeInteraction, and destroy releases the SDK ad before the base cleanup.
 * getAdvertisersInformation uses reflection to read an object held by the ad's superclass and
 * returns the JSONObject produced by a no-argument method on it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.TtNativeAdData;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * @Description 穿山甲的原生广告加载器
 */
public class TtNativeAdWorker extends BiddingAdLoader {
    private TTNativeAd nativeAd;
    
    public TtNativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }
    
    /**
     * Used only by loadAd; asks for one ad with a 600×257 image and native type 2, deep links
     * allowed.
     */
    private AdSlot buildAdSlot() {
        return new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1)
                .build();
    }
    
    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }
    
    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }
    
    @Override
    protected String getBiddingUrl() {
        // The token is built from the base class's createAdSlot, not buildAdSlot, and the false
        // and 2 arguments go to the SDK unchanged.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), false, 2);
    }
    
    @Override
    protected void loadAd() {
        TTAdNative ttAdNative = createTTAdNative();
        
        ttAdNative.loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                // Hands over to the next source before recording the failure, as code plus decoded
                // separator plus message.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + message);
            }
            
            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    return;
                }
                
                // Only the first ad is kept, which matches the count of 1 requested in
                // buildAdSlot.
                nativeAd = ads.get(0);
                applyRequestId(nativeAd.getMediaExtraInfo());
                nativeAdData = new TtNativeAdData(nativeAd, adListener, TtNativeAdWorker.this);
                
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // The listener may be null, in which case the ad loads silently.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }
    
    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        String fieldName = StringDecoder.decode("");
        
        Field referenceField = nativeAd.getClass().getSuperclass().getDeclaredField(fieldName);
        
        // Required because the field is not accessible from this class.
        referenceField.setAccessible(true);
        Object queryAdInfo = referenceField.get(nativeAd);
        
        String methodName = StringDecoder.decode("");
        Method method = queryAdInfo.getClass().getDeclaredMethod(methodName);
        
        return (JSONObject) method.invoke(queryAdInfo);
    }
}
