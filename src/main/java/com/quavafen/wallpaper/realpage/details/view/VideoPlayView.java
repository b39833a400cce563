/*
 * Plays one video wallpaper in a loop on a TextureView using IjkMediaPlayer. A loading view shows
 * while the video prepares, and a play button shows when playback is paused or has failed. play
 * builds a fresh player for a record, reset tears it down, and pause and resume toggle playback.
 * The flags prepared and playWhenReady decide what happens when preparation ends. The surface
 * comes from the texture listener and may arrive before or after the player, so whichever appears
 * second attaches itself to the other.
 */
package com.quavafen.wallpaper.realpage.details.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.databinding.FragmentVideoPlayerBinding;
import com.quavafen.wallpaper.utils.VideoCacheHelper;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 视频壁纸播放器：循环播放一张视频壁纸，准备中显示加载，点击播放按钮继续播放
 */
public class VideoPlayView extends ConstraintLayout implements TextureView.SurfaceTextureListener {

    private final FragmentVideoPlayerBinding binding;
    private IjkMediaPlayer player;
    private Surface surface;
    private WallPaperSourceBean.RecordsBean data;
    /**
     * True only between the prepared callback and the next reset. Start, pause and volume calls
     * all wait for it.
     */
    private boolean prepared;
    /**
     * The wish to be playing, read when preparation ends. A pause during loading therefore leaves
     * the video stopped with the play button shown.
     */
    private boolean playWhenReady;
    private boolean mute;

    public VideoPlayView(Context context) {
        this(context, null);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = FragmentVideoPlayerBinding.inflate(LayoutInflater.from(context), this);
        binding.videoPlayerTextureview.setSurfaceTextureListener(this);
        binding.btnPlay.setOnClickListener(v -> resume());
        binding.btnPlay.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.GONE);
    }

    /**
     * 播放一张视频壁纸
     */
    public void play(WallPaperSourceBean.RecordsBean bean, boolean mute) {
        this.mute = mute;
        // A repeat call for the record already playing keeps the current player. Only the stored
        // mute flag changes.
        if (isPlaying(bean)) {
            return;
        }
        // reset clears data, which is why data is assigned again right after.
        reset();
        data = bean;
        if (bean == null || TextUtils.isEmpty(bean.getSourceUrl())) {
            return;
        }
        playWhenReady = true;
        binding.loadingView.setVisibility(View.VISIBLE);
        player = new IjkMediaPlayer();
        player.setLooping(true);
        player.setOnPreparedListener(mp -> {
            prepared = true;
            binding.loadingView.setVisibility(View.GONE);
            // Volume is applied here because applyVolume does nothing before preparation.
            applyVolume();
            if (playWhenReady) {
                player.start();
            } else {
                binding.btnPlay.setVisibility(View.VISIBLE);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            // An error drops the player but keeps data. Tapping play then runs resume, which finds
            // no player and calls play again with this record.
            reset();
            data = bean;
            binding.btnPlay.setVisibility(View.VISIBLE);
            return true;
        });
        try {
            player.setDataSource(VideoCacheHelper.getProxyUrl(bean.getSourceUrl()));
            // If the texture is not ready yet, onSurfaceTextureAvailable attaches the surface once
            // it exists.
            if (surface != null) {
                player.setSurface(surface);
            }
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed setup ends in the same state as a playback error: no player, data kept,
            // play button shown.
            reset();
            data = bean;
            binding.btnPlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否正在播放这张壁纸
     */
    public boolean isPlaying(WallPaperSourceBean.RecordsBean bean) {
        // Matches by id and source address, and counts only while a player exists and is meant to
        // play. A paused record returns false, so calling play with it builds a new player.
        return bean != null && data != null && bean.getId() == data.getId()
                && TextUtils.equals(bean.getSourceUrl(), data.getSourceUrl())
                && player != null && playWhenReady;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    private void applyVolume() {
        if (player != null && prepared) {
            float volume = mute ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    public void pause() {
        playWhenReady = false;
        // Before preparation only the flag changes, and the prepared listener then shows the play
        // button instead of starting.
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
            binding.btnPlay.setVisibility(View.VISIBLE);
        }
    }

    public void resume() {
        playWhenReady = true;
        binding.btnPlay.setVisibility(View.GONE);
        // After an error or failed setup there is no player but data remains, so resume rebuilds
        // through play.
        if (player == null && data != null) {
            play(data, mute);
            return;
        }
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
        }
    }

    /**
     * 停止并丢掉当前视频，播放器可再次使用
     */
    public void reset() {
        playWhenReady = false;
        prepared = false;
        data = null;
        if (player != null) {
            // The player is reset, released and dropped, so the next play must create a new one.
            player.reset();
            player.release();
            player = null;
        }
        binding.btnPlay.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.GONE);
    }

    /**
     * 释放播放器和画面
     */
    public void release() {
        // Unlike reset, this also frees the surface. A new surface comes only from the next
        // onSurfaceTextureAvailable.
        reset();
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        // A player that play already created gets the new surface at once.
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
        if (player != null) {
            // The player is detached before the surface is released so it stops drawing into it.
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
    }
}
