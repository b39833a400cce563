package com.xm.ark.adcore.ad.data.result;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲自渲染广告。接入的穿山甲 SDK 对象只提供扩展信息，素材文字与图片取不到
 */
public class TtNativeAdData extends NativeAd<TTNativeAd> {

    private final AdLoader loader;

    public TtNativeAdData(TTNativeAd nativeAd, IAdListener adListener, AdLoader loader) {
        super(nativeAd, adListener);
        this.loader = loader;
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public String getSourceType() {
        return loader.getSource().getSourceType();
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public List<String> getImageUrlList() {
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
        }
        return mImageUrlList;
    }

    @Override
    public boolean isIsApp() {
        return false;
    }

    @Override
    public String getBtnText() {
        return DEFAULT_BTN_TEXT;
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public void unRegisterView() {
        mNativeAdObj.destroy();
    }
}
