/*
 * Singleton that posts the request from AdNetController.requestHighEcpmConfig, parses the JSON
 * reply with fastjson into HighEcpmPositionConfigBean and reports it through
 * ICommonRequestListener. Unlike AdController, it caches nothing.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;

/**
 * 高价池配置的获取
 */
public class HighEcpmConfigController {

    private static volatile HighEcpmConfigController sInstance;

    private final AdNetController netController;

    private HighEcpmConfigController(Context context) {
        netController = new AdNetController(context.getApplicationContext());
    }

    public static HighEcpmConfigController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (HighEcpmConfigController.class) {
                if (sInstance == null) {
                    sInstance = new HighEcpmConfigController(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * listener must be non-null, since both paths call it. A parse exception or network error
     * reaches onFail with a message only, no code.
     */
    public void requestHighEcpmConfig(ICommonRequestListener<HighEcpmPositionConfigBean> listener) {
        netController.requestHighEcpmConfig(response -> {
            HighEcpmPositionConfigBean config;
            try {
                config = JSON.parseObject(response.toString(), HighEcpmPositionConfigBean.class);
            } catch (Exception e) {
                listener.onFail(e.getMessage());
                return;
            }
            listener.onSuccess(config);
        }, error -> listener.onFail(AdNetController.messageOf(error)));
    }
}
