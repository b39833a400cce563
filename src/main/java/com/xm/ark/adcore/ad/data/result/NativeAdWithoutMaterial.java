/*
 * Base for self-rendered ads whose wrapped SDK object offers no material. Every text, icon and app
 * getter returns null, false or zero, and the button text falls back to DEFAULT_BTN_TEXT.
 * Subclasses add the source type and, where needed, cleanup.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;

import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 接入的 SDK 对象不提供素材的自渲染广告：文字与图片取不到
 */
public abstract class NativeAdWithoutMaterial<T> extends NativeAd<T> {

    protected NativeAdWithoutMaterial(T nativeAd, IAdListener adListener) {
        super(nativeAd, adListener);
    }

    @Override
    public String getSource() {
        return null;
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
        // The list is created lazily and cached in mImageUrlList. Callers therefore get the same
        // empty, mutable list instead of null, and anything they add stays in it.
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

    /**
     * Nothing to release here; TtNativeAdData overrides this to destroy its SDK object.
     */
    @Override
    public void unRegisterView() {
    }
}
