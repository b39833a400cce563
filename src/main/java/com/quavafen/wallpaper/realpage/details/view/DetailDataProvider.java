/*
 * Contract through which the current detail page supplies its wallpaper record and type and
 * receives favorite changes.
 */
package com.quavafen.wallpaper.realpage.details.view;

import com.quavafen.wallpaper.bean.WallPaperSourceBean;

/**
 * 壁纸详情的当前页：提供壁纸数据
 */
public interface DetailDataProvider {

    WallPaperSourceBean.RecordsBean getData();

    /**
     * @return 壁纸类型：1 视频
     */
    int getWallpaperType();

    void onFavorite(boolean favorite);
}
