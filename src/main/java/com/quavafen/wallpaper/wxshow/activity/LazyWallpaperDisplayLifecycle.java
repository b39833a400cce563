/*
 * Lifecycle observer that ties playback of the most recently played LazyWallpaperDisplayView to
 * its owner's lifecycle. The constructor registers it, after which the owner delivers create,
 * stop, pause, resume and destroy events. play records the view in a weak reference and starts it.
 * Later pause, resume and release act on that view only while it still exists, has data and that
 * data's type is 1. Create loads the IjkMediaPlayer libraries and begins native profiling, and
 * stop ends it.
 */
package com.quavafen.wallpaper.wxshow.activity;

import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.realpage.details.control.WallpaperPlayController;
import com.quavafen.wallpaper.realpage.details.view.DetailDataProvider;
import com.quavafen.wallpaper.realpage.details.view.VideoPlayView;
import com.quavafen.wallpaper.realpage.details.view.real.LazyDynamicWallpaperView;
import com.quavafen.wallpaper.view.DynamicWallpaperView;
import com.quavafen.wallpaper.view.LazyWallpaperDisplayView;
import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.utils.LogUtils2;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class LazyWallpaperDisplayLifecycle implements WallpaperPlayController, LifecycleObserver {

    /**
     * Weak so this observer does not keep the view from being collected; every use checks get()
     * for null first.
     */
    private WeakReference<LazyWallpaperDisplayView> dynViewWrf;

    /**
     * The reference is replaced only when none is stored, the stored view was collected, or the
     * new view is not equal to it; passing the same view again keeps the existing reference.
     */
    private void setDynamicWallpaperViewWeak(LazyWallpaperDisplayView dynamicWallpaperView) {
        if (dynViewWrf == null) {
            dynViewWrf = new WeakReference<>(dynamicWallpaperView);
        } else {
            if (dynViewWrf.get() != null) {
                if (!dynViewWrf.get().equals(dynamicWallpaperView)) {
                    dynViewWrf.clear();
                    dynViewWrf = new WeakReference<>(dynamicWallpaperView);
                }
            } else {
                dynViewWrf = new WeakReference<>(dynamicWallpaperView);
            }
        }
    }

    public LazyWallpaperDisplayLifecycle(LifecycleOwner lifecycleOwner) {
        // LifecycleRegistry brings a new observer up to the owner's current state, so registering
        // after the owner is created still delivers ON_CREATE.
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        try {
            // loadLibrariesOnce loads the native libraries at most once per process, so repeated
            // creates do not reload them; an Exception thrown here is logged and swallowed.
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin(StringDecoder.decode(""));
        } catch (Exception e) {
            LogUtils2.logError(StringDecoder.decode(""));
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // Ends the native profiling begun in onCreate.
        IjkMediaPlayer.native_profileEnd();
    }

    /**
     * Empty; release below is bound to the same ON_DESTROY event and does the cleanup.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @Override
    public void pause() {
        if ( dynViewWrf != null && dynViewWrf.get() != null ) {
            // Only a view whose data has type 1 is paused, so a view with no data or another type
            // keeps running.
            if (dynViewWrf.get().getData()!=null&& dynViewWrf.get().getData().getType()==1) {
                dynViewWrf.get().pause();
            }
        }
    }

    /**
     * Overloads are chosen by the argument's declared type, so only a LazyWallpaperDisplayView
     * argument is recorded and played; the other two play overloads do nothing here.
     */
    @Override
    public void play(LazyWallpaperDisplayView dynamicWallpaperView, int controllerId, boolean bot) {
        setDynamicWallpaperViewWeak(dynamicWallpaperView);
        dynamicWallpaperView.play(controllerId,bot);
    }

    @Override
    public void play(DynamicWallpaperView dynamicWallpaperView, int controllerId, boolean bot) {

    }

    @Override
    public void play(LazyDynamicWallpaperView dynamicWallpaperView, int controllerId, boolean bot) {

    }

    /**
     * The reference is cleared only when the view has type 1 data and a video view; in every other
     * case it is kept, and later pause or resume calls can still reach the view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    public void release() {
        if (dynViewWrf != null && dynViewWrf.get() != null ) {
            if (dynViewWrf.get().getData()!=null&& dynViewWrf.get().getData().getType()==1&&dynViewWrf.get().getVideoPlayView()  != null) {
                release(dynViewWrf.get().getVideoPlayView());
                dynViewWrf.clear();
            }
        }
    }

    @Override
    public void release(VideoPlayView videoPlayView) {
        // Null-safe; the view is detached only when its parent is a ViewGroup, so a view that is
        // already detached is simply released.
        if (videoPlayView != null) {
            videoPlayView.release();
            ViewParent parent = videoPlayView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoPlayView);
            }
            LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Override
    public void resume() {
        // Mirrors pause: only a view with type 1 data is resumed.
        if ( dynViewWrf != null && dynViewWrf.get() != null ) {
            if (dynViewWrf.get().getData()!=null&& dynViewWrf.get().getData().getType()==1) {
                dynViewWrf.get().resume();
            }
        }
    }

    @Override
    public void loadSource(WallPaperSourceBean.RecordsBean wallpaperBean, DetailDataProvider detailData) {
    }
}
