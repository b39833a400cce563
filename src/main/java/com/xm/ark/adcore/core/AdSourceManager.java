/*
 * Process-wide cache of ad sources keyed by source type. The first request for a type asks
 * AdComponentLoaderFactory to create one and stores it; later requests reuse that instance.
 */
package com.xm.ark.adcore.core;

import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.adcore.ad.source.AdSource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 已接入的广告源，按广告源标识创建一次
 */
public final class AdSourceManager {

    private static final AdSourceManager INSTANCE = new AdSourceManager();

    private final Map<String, AdSource> sources = new ConcurrentHashMap<>();

    private AdSourceManager() {
    }

    public static AdSourceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same shared instance whatever params are passed.
     */
    public static AdSourceManager getInstance(SceneAdParams params) {
        return INSTANCE;
    }

    /**
     * @return 未接入该广告源时为空
     */
    public AdSource getAdSource(String sourceType) {
        // Returns null for a null type, because ConcurrentHashMap does not accept null keys.
        if (sourceType == null) {
            return null;
        }
        AdSource source = sources.get(sourceType);
        if (source == null) {
            source = AdComponentLoaderFactory.tryCreateAdSource(sourceType);
            // A failed creation is not cached, so each later call for that type asks the factory
            // again.
            if (source != null) {
                sources.put(sourceType, source);
            }
        }
        return source;
    }
}
