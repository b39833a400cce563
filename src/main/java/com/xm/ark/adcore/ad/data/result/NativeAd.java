/*
 * Base wrapper for one native ad object of type T from an ad source. Subclasses supply the title,
 * images, button text, tag and source details, while this class handles view registration and
 * listener callbacks. The single-view registerView calls the subclass hook at once and, 200 ms
 * later on the main thread, falls back to the list overload. The list overload cancels that
 * pending fallback and lets the list doRegister run only once per instance. Notifications reach
 * the listener on the UI thread, and toJSONData flattens the text and image fields.
 */
package com.xm.ark.adcore.ad.data.result;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息流广告数据
 *
 */
public abstract class NativeAd<T> {

    protected static final String DEFAULT_BTN_TEXT = StringDecoder.decode("");
    protected INativeAdRender render;
    protected IAdListener mAdListener;
    protected List<String> mImageUrlList;
    protected T mNativeAdObj;
    protected Handler handler;

    public NativeAd(T nativeAdObj, @Nullable IAdListener adListener) {
        this.mNativeAdObj = nativeAdObj;
        setAdListener(adListener);
        // The handler is bound to the main looper, so the delayed registration runs on the UI
        // thread whichever thread builds the ad.
        handler = new Handler(Looper.getMainLooper());
        hasCallRegisterNew = false;
    }

    /**
     * 本条广告(图)归属的广告源平台
     */
    abstract public String getSource();

    /**
     * 本条广告归属的广告源平台类型
     */
    abstract public String getSourceType();

    abstract public String getTitle();

    abstract public String getDescription();

    abstract public String getIconUrl();

    @Nullable
    public IAdListener getAdListener() {
        return mAdListener;
    }

    /**
     * 当该广告是App广告时，返回该应用的包名
     */
    public String getPackageName() {
        // The base class has no package name; only overriding classes return a value here and in
        // getDownloadUrl.
        return null;
    }

    /**
     * 本条广告的下载地址
     */
    public String getDownloadUrl() {
        return null;
    }

    abstract public List<String> getImageUrlList();

    abstract public boolean isIsApp();

    abstract public String getBtnText();

    @DrawableRes
    abstract public int getAdTag();

    abstract public View getAdvancedView();

    public void setAdListener(IAdListener adListener) {
        this.mAdListener = adListener;
    }

    /**
     * 这里可以获取广告logo相关信息
     */
    public String getAdTagUrl(){
        return null;
    }

    protected int getRenderTagKey(){
        return R.id.tag_native_render;
    }

    public void setRender(INativeAdRender render) {
        this.render = render;
    }

    protected ViewGroup getAdTagVG(ViewGroup container) {
        return null;
    }

    protected void doRegister(@NonNull ViewGroup container, @NonNull View view) {}

    private boolean hasCallRegisterNew;

    /**
     * 注册广告视图点击信息
     * 注意，同一个NativeAd请不要重复注册，否则会出现问题
     */
    public void registerView(@NonNull ViewGroup container, @NonNull View view) {
        doRegister(container, view);
        // The delay gives an explicit list registration a chance to arrive first. If one does, it
        // removes this post before it runs.
        handler.postDelayed(()->{
            List<View> views = new ArrayList<>();
            views.add(view);
            registerView(container, views);
            LogUtils.logw(null, StringDecoder.decode(""));
        } , 200);
    }

    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickableViews) {}

    public void registerView(@NonNull ViewGroup container, @NonNull List<View> clickableViews) {
        // Clears every pending post on this instance's handler, including the fallback from the
        // single-view overload.
        handler.removeCallbacksAndMessages(null);
        // Only the first list registration reaches doRegister; later calls just log a warning. For
        // example, a single-view call followed by a list call 100 ms later registers the list and
        // cancels the fallback. If the list call comes after 300 ms, the fallback has already set
        // the flag, so the list call only logs.
        if(!hasCallRegisterNew) {
            hasCallRegisterNew = true;
            doRegister(container, clickableViews);
        } else {
            LogUtils.logw(null, StringDecoder.decode(""));
        }
    }

    abstract public void unRegisterView();

    public void notifyAdClick() {
        ThreadUtils.runInUIThread(() -> {
            if (mAdListener != null) {
                mAdListener.onAdClicked();
            }
        }, false);
    }

    public void notifyAdShow() {
        ThreadUtils.runInUIThread(() -> {
            if (mAdListener != null) {
                mAdListener.onAdShowed();
            }
        }, false);
    }

    public void notifyAdShowFailed(ErrorInfo errorInfo) {
        ThreadUtils.runInUIThread(() -> {
            if (mAdListener != null) {
                // Listeners that implement the extended interface receive the error details; plain
                // listeners get the no-argument callback.
                if(mAdListener instanceof IAdListener2) {
                    ((IAdListener2)mAdListener).onAdShowFailed(errorInfo);
                }else {
                    mAdListener.onAdShowFailed();
                }
            }
        }, false);
    }

    public JSONObject toJSONData() {
        JSONObject object = new JSONObject();
        // A JSONException is swallowed, so a field that fails leaves the object partly filled, and
        // it is still returned.
        try {
            object.put(StringDecoder.decode(""), getTitle());
            object.put(StringDecoder.decode(""), getDescription());
            object.put(StringDecoder.decode(""), getIconUrl());
            object.put(StringDecoder.decode(""), getImageUrlList());
            object.put(StringDecoder.decode(""), getBtnText());
        } catch (JSONException ignored) {
        }
        return object;
    }

}
