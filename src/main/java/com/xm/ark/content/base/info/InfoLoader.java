/*
 * Produces one feed Fragment per channel id. SimpleLoader ignores the id and returns a new blank
 * Fragment on every call, so callers always get a non-null Fragment.
 */
package com.xm.ark.content.base.info;

import androidx.fragment.app.Fragment;

/**
 * 信息流加载器
 */
public interface InfoLoader {

    /**
     * 按频道生成信息流碎片
     */
    Fragment loadFragment(String channelId);

    /**
     * 不支持时使用的空加载器
     */
    class SimpleLoader implements InfoLoader {

        @Override
        public Fragment loadFragment(String channelId) {
            return new Fragment();
        }
    }
}
