/*
 * Builds a chain around a loader that has already loaded by wrapping it in a WrappedAdLoaderGroup.
 */
package com.xm.ark.adcore.ad.loader;

/**
 * 用缓存池取出的加载器组成加载链
 */
public final class AdLoaderChainFactory {

    private AdLoaderChainFactory() {
    }

    public static AdStratifyGroup createWithLoader(AdLoaderParams params, AdLoader loader) {
        return new WrappedAdLoaderGroup(params, loader);
    }
}
