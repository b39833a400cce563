package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.obraren.wallpapersdk.service.LaunchListener;

/**
 * Sets a picture file as the wallpaper for the pages that listen for the wallpaper taking effect
 * ({@link LaunchListener}); the setting itself is {@link StaticWallpaperSetter}'s.
 */
public final class WallpaperLauncher {

    private WallpaperLauncher() {
    }

    /**
     * Sets the picture (call off the main thread); on success the listener hears
     * {@link LaunchListener#onWallpaperLaunched()} on the main thread.
     *
     * @return false when it could not be set directly (the caller then uses {@link #launchWithCode})
     */
    public static boolean tryLaunch(String path, int target, final LaunchListener listener) {
        if (listener instanceof Activity && ((Activity) listener).isFinishing()) {
            return false;
        }
        Context context = listener instanceof Context ? ((Context) listener).getApplicationContext() : Utils.getApp();
        boolean done = StaticWallpaperSetter.setWallpaper(context, path, target);
        if (done && listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onWallpaperLaunched);
        }
        return done;
    }

    /** Opens the system's page for setting the picture; the answer comes to onActivityResult. */
    public static void launchWithCode(String path, Activity activity, int requestCode) {
        StaticWallpaperSetter.setWallpaperForResult(path, activity, requestCode);
    }
}
