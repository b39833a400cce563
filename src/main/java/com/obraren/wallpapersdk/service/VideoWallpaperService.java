/*
 * Live wallpaper that loops a video whose path and sound flag sit in private SharedPreferences.
 * setVideo writes those values; each engine reads them in startVideo, which runs when its surface
 * is created and again when notifyApplied walks the registered engines, so a running wallpaper
 * switches to a new video. attachActivity keeps a weak reference to one Activity; the next
 * non-preview engine created calls it back if it implements LaunchListener, then clears it.
 * Playback begins once the player is prepared and then follows visibility.
 */
package com.obraren.wallpapersdk.service;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 视频动态壁纸：循环播放保存的视频。setVideo() 保存视频路径和声音开关，notifyApplied() 让正在运行的壁纸换成新视频，
 * attachActivity() 记下发起设置的页面，壁纸生效后回调它的 LaunchListener
 */
public class VideoWallpaperService extends WallpaperService {

    private static final String PREFS = "video_wallpaper";
    private static final String KEY_PATH = "path";
    private static final String KEY_SOUND = "sound";

    /**
     * Holds engines between onCreate and onDestroy; the copy-on-write set lets notifyApplied
     * iterate while engines are added or removed.
     */
    private static final Set<VideoEngine> ENGINES = new CopyOnWriteArraySet<>();
    /**
     * Weak so the Activity can still be collected if the wallpaper never starts; read and cleared
     * by the next non-preview engine.
     */
    private static WeakReference<Activity> attachedActivity;

    public static void setVideo(Context context, String path, boolean withSound) {
        prefs(context).edit().putString(KEY_PATH, path).putBoolean(KEY_SOUND, withSound).apply();
    }

    public static void notifyApplied(Activity activity) {
        for (VideoEngine engine : ENGINES) {
            engine.startVideo();
        }
    }

    public static void attachActivity(Activity activity) {
        attachedActivity = new WeakReference<>(activity);
    }

    private static SharedPreferences prefs(Context context) {
        // The application context makes the Activity side and the service reach the same
        // preference file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    private class VideoEngine extends Engine {

        private MediaPlayer player;
        private SurfaceHolder holder;
        private boolean prepared;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            ENGINES.add(this);
            // Preview engines don't fire the callback; the reference is cleared before the call so
            // one engine reports at most once per attach.
            if (!isPreview()) {
                Activity activity = attachedActivity == null ? null : attachedActivity.get();
                attachedActivity = null;
                if (activity instanceof LaunchListener) {
                    ((LaunchListener) activity).onWallpaperLaunched();
                }
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            this.holder = holder;
            startVideo();
        }

        void startVideo() {
            // Releases any earlier player so a repeated call, as from notifyApplied, swaps the
            // video instead of leaving a second player running.
            stopVideo();
            String path = prefs(VideoWallpaperService.this).getString(KEY_PATH, null);
            // Without a surface (before onSurfaceCreated or after onSurfaceDestroyed) or a saved
            // path nothing plays; onSurfaceCreated calls this again later.
            if (holder == null || TextUtils.isEmpty(path)) {
                return;
            }
            boolean withSound = prefs(VideoWallpaperService.this).getBoolean(KEY_SOUND, false);
            try {
                player = new MediaPlayer();
                player.setSurface(holder.getSurface());
                player.setDataSource(path);
                player.setLooping(true);
                // Sound off means volume 0 on both channels.
                float volume = withSound ? 1f : 0f;
                player.setVolume(volume, volume);
                // Preparation is asynchronous; the player starts here if the wallpaper is visible,
                // otherwise onVisibilityChanged starts it later because prepared is now true.
                player.setOnPreparedListener(mp -> {
                    prepared = true;
                    if (isVisible()) {
                        mp.start();
                    }
                });
                player.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                stopVideo();
            }
        }

        private void stopVideo() {
            if (player != null) {
                player.release();
                player = null;
                prepared = false;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // Calls before preparation finishes are ignored; the prepared listener handles the
            // start then.
            if (player == null || !prepared) {
                return;
            }
            try {
                if (visible) {
                    player.start();
                } else if (player.isPlaying()) {
                    player.pause();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Clearing holder makes a later notifyApplied return early instead of using a
            // destroyed surface.
            this.holder = null;
            stopVideo();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Once removed, notifyApplied no longer reaches this engine.
            ENGINES.remove(this);
            stopVideo();
        }
    }
}
