/*
 * Shows one wallpaper full screen. load stores the record and draws its image with Glide into a
 * center-cropped ImageView. A shared VideoPlayView can be attached on top to play video records.
 * Playback calls go to the attached player, and the mute flag is kept here and passed along
 * whenever play is called.
 */
package com.quavafen.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.realpage.details.view.VideoPlayView;

/**
 * 一张壁纸的全屏展示：图片壁纸显示原图；视频壁纸显示封面，放入播放器后播放
 */
public class LazyWallpaperDisplayView extends FrameLayout {

    /**
     * Added as the first child, so a player added later is drawn above it.
     */
    private final ImageView imageView;
    private WallPaperSourceBean.RecordsBean data;
    private VideoPlayView videoPlayView;
    private boolean mute;

    public LazyWallpaperDisplayView(Context context) {
        this(context, null);
    }

    public LazyWallpaperDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void load(WallPaperSourceBean.RecordsBean bean) {
        data = bean;
        if (bean == null) {
            imageView.setImageDrawable(null);
            return;
        }
        // isVideo reads data, which is why data is assigned first. Type 1 uses the small source
        // URL as the cover; other types use the full source URL.
        String url = isVideo() ? bean.getSourceUrlSmall() : bean.getSourceUrl();
        Glide.with(imageView).load(url).into(imageView);
    }

    public WallPaperSourceBean.RecordsBean getData() {
        return data;
    }

    private boolean isVideo() {
        return data != null && data.getType() == 1;
    }

    /**
     * 放入视频播放器（盖在封面上）
     */
    public void setVideoPlayView(VideoPlayView playView, int position) {
        videoPlayView = playView;
        // The player is moved from its current parent into this view, because addView throws for a
        // view that already has a parent. If it is already a child, it stays in place.
        ViewParent parent = playView.getParent();
        if (parent != this) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(playView);
            }
            addView(playView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public VideoPlayView getVideoPlayView() {
        return videoPlayView;
    }

    /**
     * 播放视频壁纸
     *
     * @param controllerId 页面位置
     * @param showCover    播放器准备好之前是否显示封面
     */
    public void play(int controllerId, boolean showCover) {
        // Does nothing for records that are not video, or before a player is attached.
        if (!isVideo() || videoPlayView == null) {
            return;
        }
        imageView.setVisibility(showCover ? VISIBLE : INVISIBLE);
        // Passes the stored mute flag, so a setIsMute call made before the player was attached
        // still takes effect.
        videoPlayView.play(data, mute);
    }

    public void pause() {
        if (videoPlayView != null) {
            videoPlayView.pause();
        }
    }

    public void resume() {
        if (videoPlayView != null) {
            videoPlayView.resume();
        }
    }

    /**
     * 页面移出屏幕
     */
    public void detached() {
        pause();
    }

    public void setIsMute(boolean mute) {
        this.mute = mute;
        if (videoPlayView != null) {
            videoPlayView.setMute(mute);
        }
    }
}
