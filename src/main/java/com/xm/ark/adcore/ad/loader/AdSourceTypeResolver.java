/*
 * Maps a loader's numeric position type to the first AdSourceType with the same code, and falls
 * back to OTHER when none matches.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.global.AdSourceType;

/**
 * 加载器未声明广告类型时，按其广告位类型解析
 */
final class AdSourceTypeResolver {

    private AdSourceTypeResolver() {
    }

    static AdSourceType resolve(AdLoader loader) {
        for (AdSourceType type : AdSourceType.values()) {
            if (type.getType() == loader.getPositionType()) {
                return type;
            }
        }
        return AdSourceType.OTHER;
    }
}
