/*
 * Extends the error-only content callback with a success call that delivers the novel loader.
 */
package com.xm.ark.content.base.novel;

import com.xm.ark.content.base.ContentListener;

public interface NovelListener extends ContentListener {

    /**
     * @param loader 小说页加载器
     */
    void onLoaded(NovelLoader loader);
}
