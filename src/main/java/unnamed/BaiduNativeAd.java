/*
 * Adapts a Baidu SDK NativeResponse to the NativeAd base, so the ad core can read its title, text,
 * images, icon, logo and button label and bind it to views. Binding goes through the list overload
 * of doRegister, which passes the views to registerViewForInteraction. That overload turns the
 * SDK's exposure and click callbacks into notifyAdShow and notifyAdClick on the base class. A
 * video view is built lazily and cached when the response carries a video with positive duration.
 * The single-view doRegister passes its view on to the list overload only when a reflective lookup
 * on NativeAd fails.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.sceneadsdk.baiducore.R;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度信息流广告
 */

public class BaiduNativeAd extends NativeAd<NativeResponse> {

    /**
     * Cached video view: null until getAdvancedView first finds a playable video, then reused on
     * every later call.
     */
    protected XNativeView advancedView;
    /**
     * Context the XNativeView is created with.
     */
    private final Context context;

    public BaiduNativeAd(Context context, NativeResponse mNativeAdObj, IAdListener adListener) {
        super(mNativeAdObj, adListener);
        this.context = context;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup registerView, @NonNull View clickView) {

        // Becomes true only if getDeclaredMethod returns without throwing NoSuchMethodException.
        boolean hasPrivateDoRegisterMethod = false;
        try {
            NativeAd.class.
                    getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            hasPrivateDoRegisterMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // Only when the lookup failed is clickView wrapped in a one-element list and passed to the
        // list overload; otherwise this method registers nothing itself.
        if (!hasPrivateDoRegisterMethod) {
            LogUtils.logw(null, StringDecoder.decode(""));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            doRegister(registerView, clickViews);
        }
    }

    /**
     * @return 广告标识
     */
    @Override
    public int getAdTag() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdTagUrl() {
        LogUtils.logi(null, StringDecoder.decode("") + mNativeAdObj.getBaiduLogoUrl());
        return mNativeAdObj.getBaiduLogoUrl();
    }

    @Override
    public View getAdvancedView() {
        // There is no video view when the video URL is empty or the duration is zero or less;
        // callers get null in that case.
        if (TextUtils.isEmpty(mNativeAdObj.getVideoUrl()) || mNativeAdObj.getDuration() <= 0) {
            LogUtils.logi(null, StringDecoder.decode(""));
            return null;
        }
        // Built and rendered once; later calls return the same instance without rendering again.
        if (advancedView == null) {
            //获取视图
            advancedView = new XNativeView(context);
            //是否显示进度条
            advancedView.setShowProgress(true);
            //进度条颜色
            advancedView.setProgressBarColor(Color.GRAY);
            //进度条背景
            advancedView.setProgressBackgroundColor(Color.BLACK);
            //进度条高度，单位是dp
            advancedView.setProgressHeightInDp(1);
            //设置视频广告物料
            advancedView.setNativeItem(mNativeAdObj);
            //渲染视频广告
            advancedView.render();
        }
        return advancedView;
    }

    /**
     * Left empty, so views are never unbound from the response here.
     */
    @Override
    public void unRegisterView() {

    }

    @Override
    public String getBtnText() {
        // Picks the download label when isIsApp reports an app action, otherwise the detail label,
        // and resolves it from the application's resources.
        return AppContextHolder.getApplication().getResources().getString(isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built on the first call and cached in the inherited field, even when empty,
        // so later calls never re-read the response.
        if (null == mImageUrlList) {
            mImageUrlList = new ArrayList<>();
            // A single image URL wins, and the multi-picture list is used only when that URL is
            // empty; for example, no single image and three multi-picture URLs give a list of
            // three.
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getBrandName();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public boolean isIsApp() {
        // Action type 2 counts as an app ad, which also selects the download button text.
        return mNativeAdObj.getAdActionType() == 2;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup clickViewGroup, @NonNull List<View> clickViews) {
        // Nothing is registered without a response object or at least one click view.
        if (mNativeAdObj == null || clickViews == null || clickViews.size() <= 0) {
            return;
        }
        // With no container given, the first click view stands in: the view itself if it is a
        // ViewGroup, else its parent, else null.
        if (clickViewGroup == null) {
            View view = clickViews.get(0);
            if (view instanceof ViewGroup) {
                clickViewGroup = (ViewGroup) view;
            } else if (view.getParent() != null) {
                clickViewGroup = (ViewGroup) view.getParent();
            } else {
                clickViewGroup = null;
            }
        }
        // A separate local is needed because clickViewGroup is reassigned above and so cannot be
        // captured by the anonymous listener; this is the view passed to recordImpression.
        View exposedView = clickViewGroup;
        // The same list is passed both as the click views and as the second view list.
        mNativeAdObj.registerViewForInteraction(clickViewGroup, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                LogUtils.logw(null, StringDecoder.decode(""));
                // On exposure the impression is recorded against the container, then the base
                // class is told the ad was shown.
                mNativeAdObj.recordImpression(exposedView);
                notifyAdShow();
            }

            @Override
            public void onADExposureFailed(int i) {
            }

            @Override
            public void onAdClick() {
                LogUtils.logw(null, StringDecoder.decode(""));
                // Only the plain click is forwarded to the base class; union clicks and status
                // changes are only logged.
                notifyAdClick();
            }

            @Override
            public void onAdUnionClick() {
                LogUtils.logw(null, StringDecoder.decode(""));
            }

            @Override
            public void onADStatusChanged() {
                LogUtils.logw(null, StringDecoder.decode(""));
            }
        });
    }
}
