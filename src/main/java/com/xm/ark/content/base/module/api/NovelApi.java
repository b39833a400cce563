/*
 * Entry point that loads novel content into an Activity, using params and content config.
 */
package com.xm.ark.content.base.module.api;

import android.app.Activity;

import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.novel.NovelParams;

public interface NovelApi {

    void loadNovel(Activity activity, NovelParams params, ContentConfig config);
}
