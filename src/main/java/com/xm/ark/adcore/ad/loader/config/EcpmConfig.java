package com.xm.ark.adcore.ad.loader.config;

/**
 * 缓存池提升广告的 eCPM 门槛：全局配置没有来源，没有门槛
 */
public final class EcpmConfig {

    private EcpmConfig() {
    }

    /**
     * @return 为空时没有门槛
     */
    public static Double getEcpmThreshold() {
        return null;
    }
}
