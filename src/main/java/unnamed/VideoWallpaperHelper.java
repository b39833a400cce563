package unnamed;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.obraren.wallpapersdk.service.VideoWallpaperService;

import java.io.File;

/**
 * Makes a saved video the live wallpaper ({@link VideoWallpaperService}).
 * <p>
 * The video and its sound switch are handed to the service first. When the service already is
 * the live wallpaper, the listener hears {@link VideoWallpaperListener#onApplied} at once (the
 * caller tells the running wallpaper to switch videos); otherwise the system's live-wallpaper
 * page is opened for the service and its answer comes to
 * {@code activity.onActivityResult(requestCode, ...)}.
 */
public final class VideoWallpaperHelper {

    private static final String TAG = "VideoWallpaperHelper";

    public interface VideoWallpaperListener {
        /** The service already is the wallpaper and now has the new video. */
        void onApplied(Activity activity);

        void onError(String msg);
    }

    private VideoWallpaperHelper() {
    }

    /**
     * @param path      local video file
     * @param withSound play the video's sound
     * @param target    1 home screen, 2 lock screen, 3 both (a live wallpaper always covers the
     *                  home screen; the system decides about the lock screen)
     */
    public static void applyVideoWallpaper(String path, boolean withSound, final Activity activity, int requestCode,
                                           final VideoWallpaperListener listener, int target) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            if (listener != null) {
                listener.onError("video file not found");
            }
            return;
        }
        VideoWallpaperService.setVideo(activity, path, withSound);
        if (isServiceWallpaper(activity)) {
            if (listener != null) {
                activity.runOnUiThread(() -> listener.onApplied(activity));
            }
            return;
        }
        VideoWallpaperService.attachActivity(activity);
        ComponentName component = new ComponentName(activity, VideoWallpaperService.class);
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            try {
                activity.startActivityForResult(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), requestCode);
            } catch (ActivityNotFoundException | SecurityException e2) {
                Log.w(TAG, "no live wallpaper page", e2);
                if (listener != null) {
                    listener.onError("live wallpaper is not supported");
                }
            }
        }
    }

    /** Whether {@link VideoWallpaperService} is the current live wallpaper. */
    public static boolean isServiceWallpaper(Activity activity) {
        try {
            WallpaperInfo info = WallpaperManager.getInstance(activity).getWallpaperInfo();
            return info != null
                    && activity.getPackageName().equals(info.getPackageName())
                    && VideoWallpaperService.class.getName().equals(info.getServiceName());
        } catch (Exception e) {
            return false;
        }
    }
}
