/*
 * Gates the start of an ad source used by content features. A caller can set a minimum version
 * with the fluent setters, then calls checkAndInitAd, which looks up the source key, rejects
 * unsupported or too-old sources, and starts initialization only when every check passes.
 * initEnable then reports the result from the shared initStarted flag and adSource field, and
 * checkEmpty can clear that flag afterwards.
 */
package com.xm.ark.content.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.loader.AdVersionRegistry;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.AdDownloadManager;
import com.xm.ark.adcore.ad.source.ExternalAdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.content.base.ContentLog;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AppContextInitializer;

/**
 * 内容SDK ——资源位检查器
 */
public final class ContentSourceInspector {

    /** 目标资源位 */
    private final String sourceKey;
    /** 目标资源位版本名 */
    private String adVersionName;
    /** 目标资源位版本号 */
    private int adVersionCode = Integer.MIN_VALUE;
    /** 是否开始请求初始化状态 */
    private boolean initStarted;
    /** 资源位 */
    private AdSource adSource;

    public ContentSourceInspector(String sourceKey) {
        this.sourceKey = sourceKey;
        initStarted = false;
    }

    /**
     * The default is Integer.MIN_VALUE, so any registered version passes the check in
     * checkAndInitAd until this is called. With 10 set, a registered version 9 is rejected and
     * version 10 passes.
     */
    public ContentSourceInspector adTargetVersionCode(int versionCode) {
        adVersionCode = versionCode;
        return this;
    }

    public ContentSourceInspector adTargetVersionName(String versionName) {
        adVersionName = versionName;
        return this;
    }

    /**
     * 1.检查容器 Context
     * 2.检查是否被注册
     * 3.检查版本是否符合要求
     * 4.检查是否已经初始化了，然后进行初始化
     */
    public void checkAndInitAd(Context context) {
        SceneAdParams adConfig = AppContextHolder.getParams();
        //Context 为空直接返回
        if (context == null) return;
        //不支持请重新设置
        if (adConfig == null) {
            ContentLog.notSupport(StringDecoder.decode("") + sourceKey
                    + StringDecoder.decode(""));
            return;
        }
        AppContextInitializer.init(context);
        //获取资源
        adSource = AdSourceManager.getInstance(adConfig).getAdSource(sourceKey);
        //如果没有获取到广告
        if (adSource == null) {
            ContentLog.notSupport(StringDecoder.decode("") + sourceKey
                    + StringDecoder.decode(""));
            return;
        }
        // A source of either type is logged as unsupported and is not initialized. adSource still
        // holds the found instance, but initStarted stays unset, so initEnable keeps returning
        // false.
        boolean isWanAd = adSource instanceof AdDownloadManager
                || adSource instanceof ExternalAdSource;
        if (isWanAd) {
            ContentLog.notSupport(StringDecoder.decode("") + sourceKey + StringDecoder.decode(""));
            return;
        }
        AdVersionRegistry.VersionInfo adVs = AdVersionRegistry.getVersionInfo(sourceKey);
        // When the registry has no entry for the key, the version check is skipped and
        // initialization goes ahead.
        if (adVs != null) {
            if (adVs.getVersionCode() < adVersionCode) {
                //不支持，请检查版本
                ContentLog.notSupport(StringDecoder.decode("") + sourceKey
                        + StringDecoder.decode("")
                        + adVersionName
                );
                return;
            }
        }
        //设置已经开始初始化广告了
        initStarted = true;
        // The flag is set before the ready check, so a source that is already ready counts as
        // enabled without a second init call.
        if (adSource.isReady()) {
            return;
        }
        adSource.init(context, adConfig);
    }

    /**
     * 检查广告资源位
     */
    public void checkEmpty(String sourceKey, String message) {
        // A null or zero-length key logs the message and withdraws an earlier successful check, so
        // initEnable returns false after this.
        if (TextUtils.isEmpty(sourceKey)) {
            ContentLog.notSupport(message);
            initStarted = false;
        }
    }

    /**
     * isReady is read on every call, so the answer follows the source's current state rather than
     * a value cached when the checks ran.
     */
    public boolean initEnable() {
        return initStarted && adSource != null && adSource.isReady();
    }
}
