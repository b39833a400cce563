package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

/**
 * 互动广告回调
 */
public interface HdAdListener {

    void onLoaded(HdAdData adData);

    void onFail(String message);

    void onClose();

    void onAdClick();
}
