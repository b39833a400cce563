/*
 * Singleton whose preload and addToPool both pass the position type to
 * HighEcpmPositionLoader.loadPosition. The two calls behave the same and differ only in the
 * situation the caller is in.
 */
package com.xm.ark.adcore.ad.loader;

/**
 * 高价缓存池的补充：按广告位类型交给 HighEcpmPositionLoader 加载
 */
public final class HighEcpmPoolManager {

    /**
     * Created eagerly when the class loads.
     */
    private static final HighEcpmPoolManager INSTANCE = new HighEcpmPoolManager();

    private HighEcpmPoolManager() {
    }

    public static HighEcpmPoolManager getInstance() {
        return INSTANCE;
    }

    /**
     * 池中没有该类型的广告时预加载
     */
    public void preload(String positionType) {
        HighEcpmPositionLoader.getInstance().loadPosition(positionType);
    }

    /**
     * 池中的广告被取用后补充
     */
    public void addToPool(String positionType) {
        HighEcpmPositionLoader.getInstance().loadPosition(positionType);
    }
}
