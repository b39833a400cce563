/*
 * Lazy singleton for the gold-bean pendant over a package-private network controller: getConfig
 * parses the config response with fastjson, caches its coin value for getCoin and then notifies
 * the listener, while requestReward parses the reward response the same way without caching.
 * Errors pass on the Volley error message.
 */
package com.xm.ark.support.functions.jindou_pendant.controller;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetRequestNotify;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;

/**
 * 金豆挂件：取配置、领奖励
 */
public final class JindouFloatController {

    /**
     * Volatile so the double-checked lazy creation in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile JindouFloatController instance;

    private final JindouFloatNetController netController;

    /** 最近一次配置里每次可得的金豆 */
    private int coin;

    private JindouFloatController() {
        netController = new JindouFloatNetController(AppContextHolder.getContext());
    }

    public static JindouFloatController getInstance() {
        if (instance == null) {
            synchronized (JindouFloatController.class) {
                if (instance == null) {
                    instance = new JindouFloatController();
                }
            }
        }
        return instance;
    }

    /**
     * Stays 0 until a getConfig response parses to a non-null config.
     */
    public int getCoin() {
        return coin;
    }

    public void getConfig(ICommonRequestListener<JindouFloatConfig> listener) {
        netController.requestConfig(response -> {
            JindouFloatConfig config = JSON.parseObject(response.toString(), JindouFloatConfig.class);
            // A null parse keeps the old coin value but still reports success with a null config.
            if (config != null) {
                coin = config.getCoin();
            }
            NetRequestNotify.success(listener, config);
        }, error -> NetRequestNotify.error(listener, error.getMessage()));
    }

    public void requestReward(ICommonRequestListener<JindouFloatConfig> listener) {
        netController.requestReward(response -> NetRequestNotify.success(listener,
                JSON.parseObject(response.toString(), JindouFloatConfig.class)),
                error -> NetRequestNotify.error(listener, error.getMessage()));
    }
}
