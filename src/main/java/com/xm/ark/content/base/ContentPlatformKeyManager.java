/*
 * Keeps server-sent platform keys in one process-wide map and answers lookups by platform and
 * type, falling back to a default the caller gives. update replaces the whole set. Each getter
 * finds the entry, takes one field, and returns the default when the entry is missing or that
 * field is null or empty.
 */
package com.xm.ark.content.base;

import android.text.TextUtils;

import com.xm.ark.content.base.model.ContentPlatformKey;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务端下发的第三方内容平台 key，按 平台+类型 保存
 */
public final class ContentPlatformKeyManager {

    private static final ContentPlatformKeyManager INSTANCE = new ContentPlatformKeyManager();

    /**
     * A ConcurrentHashMap lets readers run while update refills it; each key is the platform
     * string followed directly by the type string.
     */
    private final Map<String, ContentPlatformKey> keys = new ConcurrentHashMap<>();

    private ContentPlatformKeyManager() {
    }

    public static ContentPlatformKeyManager getInstance() {
        return INSTANCE;
    }

    public void update(Map<String, ContentPlatformKey> map) {
        // Clearing before putAll drops entries that are absent from the new map, but a reader
        // running between the two calls sees no keys and gets defaults. A null map makes putAll
        // throw after the clear, which leaves the store empty.
        keys.clear();
        keys.putAll(map);
    }

    private ContentPlatformKey get(String platform, String type) {
        // The two strings are joined with no separator, e.g. platform "ab" with type "c" looks up
        // the key "abc".
        return keys.get(platform + type);
    }

    private static String orDefault(String value, String defaultValue) {
        // TextUtils.isEmpty treats null and zero-length the same way, so an entry whose field is
        // blank still yields the default.
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    public String getAppId(String platform, String type, String defaultValue) {
        ContentPlatformKey key = get(platform, type);
        return orDefault(key == null ? null : key.appId, defaultValue);
    }

    public String getAppKey(String platform, String type, String defaultValue) {
        ContentPlatformKey key = get(platform, type);
        return orDefault(key == null ? null : key.appKey, defaultValue);
    }

    public String getAppPartner(String platform, String type, String defaultValue) {
        ContentPlatformKey key = get(platform, type);
        return orDefault(key == null ? null : key.appPartner, defaultValue);
    }

    public String getAppSecureKey(String platform, String type, String defaultValue) {
        ContentPlatformKey key = get(platform, type);
        return orDefault(key == null ? null : key.appSecureKey, defaultValue);
    }
}
