/*
 * Declares the operations a wallpaper player exposes. It loads a record's source with its data
 * provider and starts playback at a position in one of three wallpaper view types, with or without
 * a cover. It also pauses, resumes and releases playback.
 */
package com.quavafen.wallpaper.realpage.details.control;

import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.realpage.details.view.DetailDataProvider;
import com.quavafen.wallpaper.realpage.details.view.VideoPlayView;
import com.quavafen.wallpaper.realpage.details.view.real.LazyDynamicWallpaperView;
import com.quavafen.wallpaper.view.DynamicWallpaperView;
import com.quavafen.wallpaper.view.LazyWallpaperDisplayView;

public interface WallpaperPlayController {

    void loadSource(WallPaperSourceBean.RecordsBean mRecordsBean, DetailDataProvider detailDataProvider);

    void play(DynamicWallpaperView videoPlayView, int mPosition, boolean isShowCover);

    void play(LazyDynamicWallpaperView videoPlayView, int mPosition, boolean isShowCover);

    void play(LazyWallpaperDisplayView videoPlayView, int mPosition, boolean isShowCover);

    void resume();

    void pause();

    void release();

    /**
     * Takes the specific VideoPlayView to release, where the no-argument release names none.
     */
    void release(VideoPlayView videoPlayView);
}
