/*
 * Creates a ContentSourceInspector for the given source key, as a new instance on every call.
 */
package com.xm.ark.content.base.utils;

public final class SourceCompat {

    private SourceCompat() {
    }

    /**
     * 检查内容依赖的广告资源位
     */
    public static ContentSourceInspector targetPlatform(String sourceKey) {
        return new ContentSourceInspector(sourceKey);
    }
}
