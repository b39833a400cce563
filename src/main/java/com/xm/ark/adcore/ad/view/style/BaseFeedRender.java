/*
 * Base class for native feed ad layouts. The constructor inflates the subclass layout, subclasses
 * expose the views inside it, and setNativeDate fills them from a NativeAd. The creative takes one
 * of two paths: an advanced view moved into the banner container, or the first image URL loaded by
 * Glide into the banner image view. setNativeDate then sets the close button to detach the
 * container, registers the container and click view with the ad, and reapplies the stored marquee
 * setting.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xm.ark.adcore.ad.data.result.NativeAd;

import java.util.List;

/**
 * 信息流广告渲染：把广告的标题、描述、按钮、图片（或视频）填入子类布局中的视图，并注册点击
 */
public abstract class BaseFeedRender implements INativeAdRender {

    protected final Context context;
    protected final ViewGroup adContainer;
    protected NativeAd<?> nativeAd;
    private boolean enableDownloadGuide;
    private boolean displayMarquee;

    public BaseFeedRender(Context context, ViewGroup container) {
        this.context = context;
        // getAdContainerLayout is called from this constructor, before subclass fields are set, so
        // overrides must return a constant. attachToRoot is false: the view is not added to
        // container, it only gets layout params of the container's type.
        this.adContainer = (ViewGroup) LayoutInflater.from(context).inflate(getAdContainerLayout(), container, false);
    }

    public abstract int getAdContainerLayout();

    public abstract ImageView getAdTagIV();

    public abstract TextView getAdTitleTV();

    public abstract ImageView getBannerIV();

    public abstract TextView getDesTV();

    public abstract TextView getBtnTV();

    public abstract View getCloseBtn();

    public abstract View getClickView();

    @Override
    public ViewGroup getAdContainer() {
        return adContainer;
    }


    @Override
    public void setEnableDownloadGuide(boolean enable) {
        this.enableDownloadGuide = enable;
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        // Acts only when true and when layout params exist. If the container passed at inflation
        // was null, there are no params and this does nothing. Passing false leaves the height as
        // it was.
        if (wrapHeight) {
            ViewGroup.LayoutParams lp = adContainer.getLayoutParams();
            if (lp != null) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                adContainer.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        this.displayMarquee = displayMarquee;
        TextView title = getAdTitleTV();
        if (title != null) {
            // A marquee scrolls only on a single line in the selected state. Turning it off
            // restores multi-line text ending in an ellipsis.
            title.setSingleLine(displayMarquee);
            title.setEllipsize(displayMarquee ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            title.setSelected(displayMarquee);
        }
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        this.nativeAd = nativeAd;
        // A null ad is still stored, replacing the previous one, but no views are touched.
        if (nativeAd == null) {
            return;
        }
        nativeAd.setRender(this);
        setText(getAdTitleTV(), nativeAd.getTitle());
        setText(getDesTV(), nativeAd.getDescription());
        setText(getBtnTV(), nativeAd.getBtnText());
        ImageView tag = getAdTagIV();
        // Zero means no tag resource, so the tag image keeps whatever it already shows.
        if (tag != null && nativeAd.getAdTag() != 0) {
            tag.setImageResource(nativeAd.getAdTag());
        }
        View advancedView = nativeAd.getAdvancedView();
        ViewGroup bannerContainer = getBannerContainer();
        if (advancedView != null && bannerContainer != null) {
            // A view can have only one parent, so the advanced view is removed from any earlier
            // parent before it is added here.
            if (advancedView.getParent() instanceof ViewGroup) {
                ((ViewGroup) advancedView.getParent()).removeView(advancedView);
            }
            bannerContainer.removeAllViews();
            bannerContainer.addView(advancedView);
        } else {
            ImageView banner = getBannerIV();
            List<String> images = nativeAd.getImageUrlList();
            // Only the first image is used. A missing banner view or an empty list leaves the
            // banner as it was.
            if (banner != null && images != null && !images.isEmpty()) {
                Glide.with(context).load(images.get(0)).into(banner);
            }
        }
        View close = getCloseBtn();
        if (close != null) {
            // Closing removes the whole ad container from its parent; the ad object is not told.
            close.setOnClickListener(v -> {
                if (adContainer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adContainer.getParent()).removeView(adContainer);
                }
            });
        }
        View clickView = getClickView();
        // Uses the container as the click view when the subclass returns none.
        nativeAd.registerView(adContainer, clickView != null ? clickView : adContainer);
        setDisplayMarquee(displayMarquee);
    }

    /**
     * Skips null views and null text, so a layout can leave out optional elements.
     */
    private static void setText(TextView view, String text) {
        if (view != null && text != null) {
            view.setText(text);
        }
    }
}
