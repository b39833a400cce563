/*
 * Looks up a platform's AdSource in AdSourceManager and packs its version code and name into a
 * VersionInfo. Returns null when the platform has no registered source.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSourceManager;

/**
 * 各广告平台 SDK 的版本
 */
public final class AdVersionRegistry {

    private AdVersionRegistry() {
    }

    /**
     * @return 平台未接入时为空
     */
    public static VersionInfo getVersionInfo(String sourceType) {
        AdSource source = AdSourceManager.getInstance().getAdSource(sourceType);
        return source != null ? new VersionInfo(source.getVersionCode(), source.getVersionName()) : null;
    }

    /**
     * Values are read once at lookup and kept in final fields.
     */
    public static class VersionInfo {
        private final int versionCode;
        private final String versionName;

        public VersionInfo(int versionCode, String versionName) {
            this.versionCode = versionCode;
            this.versionName = versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}
