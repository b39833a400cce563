/*
 * Wraps a loader that was already loaded from the cache pool. It builds a fresh one-loader group
 * bound to the current request's worker, listener and session, and reports the loader as loaded at
 * once.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.base.utils.log.LogUtils;

/**
 * 由缓存池取出的（已加载的）加载器组成的加载链
 */
public class WrappedAdLoaderGroup extends AdStratifyGroup {

    private final AdStratifyGroup innerGroup;

    WrappedAdLoaderGroup(AdLoaderParams params, AdLoader loader) {
        super(params.getAdWorker(), params.getListener(), params.getSessionId(), TYPE_NORMAL, params.getAdPosId());
        // Remembers the group the loader came from before toEntity rebinds it to this request.
        innerGroup = loader.getParentAdLoaderStratifyGroup();
        loader.toEntity(params.getContext(), params.getAdWorker(), params.getAdWorkerParams(), params.getSessionId(), params.getListener());
        addLoader(loader);
    }

    /**
     * 加载器已加载，直接通知成功
     */
    @Override
    public void load() {
        // The constructor adds exactly one loader, so index 0 is always that loader.
        onLoadSucceed(loaders.get(0));
    }

    /**
     * 加载器原来所在的加载链
     */
    public AdStratifyGroup getInnerGroup() {
        // Falls back to this group when the loader had no parent group.
        return innerGroup != null ? innerGroup : this;
    }

    /**
     * 加载器 s2s 竞价取价成功
     */
    public void onS2sPriceSuccess(AdLoader loader) {
        LogUtils.logi(tag, loader.getPositionId() + " " + loader.getEcpm());
    }
}
