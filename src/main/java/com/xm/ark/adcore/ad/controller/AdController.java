/*
 * Singleton holding the application context and an AdNetController. loadPositionConfig posts a
 * config request, parses the JSON reply with fastjson into PositionConfigBean, stores it in
 * PositionConfigCache under the position id and then reports to the optional listener.
 * dispatchEvent forwards statistics events to StatisticsManager.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.ConfigLoadListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.statistics.StatisticsManager;

import org.json.JSONObject;

import unnamed.PositionConfigCache;

/**
 * 广告位配置的获取，以及广告统计事件的派发
 */
public class AdController {

    /**
     * volatile together with the double check in getInstance means only one instance is created
     * and other threads see it fully built; later calls ignore their context.
     */
    private static volatile AdController sInstance;

    private final Context context;
    private final AdNetController netController;

    private AdController(Context context) {
        this.context = context.getApplicationContext();
        this.netController = new AdNetController(this.context);
    }

    public static AdController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AdController.class) {
                if (sInstance == null) {
                    sInstance = new AdController(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 请求广告位配置，成功后存入配置缓存
     *
     * @param listener 可为空（只刷新缓存）
     */
    public void loadPositionConfig(String adCodeId, String adPosId, ConfigLoadListener listener) {
        netController.requestPositionConfig(adCodeId, adPosId, response -> {
            PositionConfigBean config;
            try {
                // A parse exception is reported as code -1 with the exception's message.
                config = JSON.parseObject(response.toString(), PositionConfigBean.class);
            } catch (Exception e) {
                LogUtils.loge(null, e);
                if (listener != null) {
                    listener.onLoadFailed(-1, e.getMessage());
                }
                return;
            }
            // A reply that parses to null is reported as -1 with the raw response text and is not
            // cached.
            if (config == null) {
                if (listener != null) {
                    listener.onLoadFailed(-1, response.toString());
                }
                return;
            }
            // The cache is updated even when listener is null, which is the refresh-only case.
            PositionConfigCache.put(adPosId, config);
            if (listener != null) {
                listener.onLoadSuccess(config);
            }
        }, error -> {
            if (listener != null) {
                // Network errors carry the HTTP status, or -1 when there is no response.
                listener.onLoadFailed(AdNetController.codeOf(error), AdNetController.messageOf(error));
            }
        });
    }

    /**
     * 派发广告统计事件
     */
    public void dispatchEvent(String eventName, JSONObject event) {
        StatisticsManager.getIns(context).doStatistics(eventName, event);
    }
}
