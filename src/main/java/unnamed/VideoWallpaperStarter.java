package unnamed;

import android.app.Activity;

/**
 * WallpaperSetter's name for {@link VideoWallpaperHelper}: makes a saved video the live wallpaper.
 */
public final class VideoWallpaperStarter {

    public interface StarterListener {
        void onError(String error);

        /** The video service already is the wallpaper and now has the new video. */
        void onStarted(Activity activity);
    }

    private VideoWallpaperStarter() {
    }

    public static void start(String path, boolean withSound, Activity activity, int requestCode,
                             final StarterListener listener, int target) {
        VideoWallpaperHelper.applyVideoWallpaper(path, withSound, activity, requestCode,
                listener == null ? null : new VideoWallpaperHelper.VideoWallpaperListener() {
                    @Override
                    public void onApplied(Activity started) {
                        listener.onStarted(started);
                    }

                    @Override
                    public void onError(String msg) {
                        listener.onError(msg);
                    }
                }, target);
    }
}
