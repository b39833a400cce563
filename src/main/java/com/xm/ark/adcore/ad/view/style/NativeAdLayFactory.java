/*
 * Supplies the SDK's built-in native ad layout. The factory method ignores adStyle and nativeAd
 * and always returns a DefaultFeedRender. That render's getters look up fixed IDs in the inflated
 * default layout.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * SDK 默认的原生广告样式（接入方未提供自定义样式时）
 */
public final class NativeAdLayFactory {

    private NativeAdLayFactory() {
    }

    /**
     * Every style gets the same render. The ad is bound later through setNativeDate, not here.
     */
    public static INativeAdRender getNativeAdRender(int adStyle, Context context, ViewGroup container, NativeAd<?> nativeAd) {
        return new DefaultFeedRender(context, container);
    }

    /**
     * Each getter calls findViewById every time. An ID missing from the layout returns null, which
     * BaseFeedRender treats as an element the layout leaves out.
     */
    public static class DefaultFeedRender extends BaseFeedRender {

        protected DefaultFeedRender(Context context, ViewGroup container) {
            super(context, container);
        }

        @Override
        public int getAdContainerLayout() {
            // Returns a constant because BaseFeedRender calls this from its constructor, before
            // this subclass is fully set up.
            return R.layout.scenesdk_native_ad_default;
        }

        @Override
        public ViewGroup getBannerContainer() {
            return adContainer.findViewById(R.id.native_ad_banner_container);
        }

        @Override
        public ImageView getAdTagIV() {
            return adContainer.findViewById(R.id.native_ad_tag);
        }

        @Override
        public TextView getAdTitleTV() {
            return adContainer.findViewById(R.id.native_ad_title);
        }

        @Override
        public ImageView getBannerIV() {
            return adContainer.findViewById(R.id.native_ad_banner);
        }

        @Override
        public TextView getDesTV() {
            return adContainer.findViewById(R.id.native_ad_desc);
        }

        @Override
        public TextView getBtnTV() {
            return adContainer.findViewById(R.id.native_ad_btn);
        }

        @Override
        public View getCloseBtn() {
            return adContainer.findViewById(R.id.native_ad_close);
        }

        /**
         * The whole container is the click target, so a tap anywhere on the ad counts.
         */
        @Override
        public View getClickView() {
            return adContainer;
        }
    }
}
