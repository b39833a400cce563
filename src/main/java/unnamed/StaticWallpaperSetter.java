package unnamed;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;
import com.obraren.wallpapersdk.service.WallpaperTaskCallback;

import java.io.File;

/**
 * Sets a picture file as the wallpaper.
 * <p>
 * {@code source}/target: 1 = home screen, 2 = lock screen, 3 = both.
 */
public final class StaticWallpaperSetter {

    public static final int TARGET_HOME = 1;
    public static final int TARGET_LOCK = 2;
    public static final int TARGET_BOTH = 3;

    private static final String TAG = "StaticWallpaperSetter";

    private StaticWallpaperSetter() {
    }

    /**
     * Sets the picture at {@code path} directly through the WallpaperManager (call off the main
     * thread). Returns false when the picture could not be set this way (not a local file,
     * not decodable, or the system refused); the caller then asks the system's own page
     * ({@link #setWallpaperForResult}).
     *
     * @param owner the page that asked; nothing is done when it is an Activity that is finishing
     */
    public static boolean trySetWallpaper(String path, int target, WallpaperTaskCallback owner) {
        if (owner instanceof Activity && ((Activity) owner).isFinishing()) {
            return false;
        }
        Context context = owner instanceof Context ? ((Context) owner).getApplicationContext() : Utils.getApp();
        return setWallpaper(context, path, target);
    }

    public static boolean setWallpaper(Context context, String path, int target) {
        File file = localFile(path);
        if (context == null || file == null) {
            return false;
        }
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap == null) {
                return false;
            }
            WallpaperManager manager = WallpaperManager.getInstance(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (!manager.isWallpaperSupported() || !manager.isSetWallpaperAllowed()) {
                    return false;
                }
                manager.setBitmap(bitmap, null, true, flagsOf(target));
            } else {
                manager.setBitmap(bitmap);
            }
            return true;
        } catch (Exception e) {
            Log.w(TAG, "set wallpaper failed", e);
            return false;
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Opens the system's page for setting the picture as wallpaper; the answer comes to
     * {@code activity.onActivityResult(requestCode, ...)}.
     */
    public static void setWallpaperForResult(String path, final Activity activity, final int requestCode) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        File file = localFile(path);
        if (file == null) {
            return;
        }
        final Uri uri = shareUri(activity, file);
        activity.runOnUiThread(() -> {
            if (activity.isFinishing()) {
                return;
            }
            Intent intent = null;
            try {
                intent = WallpaperManager.getInstance(activity).getCropAndSetWallpaperIntent(uri);
            } catch (Exception ignored) {
                // not a content uri or no cropper: use the generic "set as" chooser
            }
            if (intent == null) {
                intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(uri, "image/*");
                intent.putExtra("mimeType", "image/*");
                intent = Intent.createChooser(intent, null);
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                activity.startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException | SecurityException e) {
                Log.w(TAG, "no page to set the wallpaper", e);
            } catch (RuntimeException e) {
                Log.w(TAG, "could not open the page to set the wallpaper", e);
            }
        });
    }

    static int flagsOf(int target) {
        switch (target) {
            case TARGET_LOCK:
                return WallpaperManager.FLAG_LOCK;
            case TARGET_BOTH:
                return WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
            case TARGET_HOME:
            default:
                return WallpaperManager.FLAG_SYSTEM;
        }
    }

    static File localFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String filePath = path.startsWith("file://") ? Uri.parse(path).getPath() : path;
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        return file.isFile() ? file : null;
    }

    /** A uri other apps may read: through the app's FileProvider when it has one. */
    static Uri shareUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = fileProviderAuthority(context);
            if (authority != null) {
                try {
                    return FileProvider.getUriForFile(context, authority, file);
                } catch (Exception ignored) {
                    // file outside the provider's paths
                }
            }
        }
        return Uri.fromFile(file);
    }

    private static String fileProviderAuthority(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers == null) {
                return null;
            }
            for (ProviderInfo provider : info.providers) {
                if (FileProvider.class.getName().equals(provider.name)) {
                    return provider.authority;
                }
            }
        } catch (Exception ignored) {
            // no provider information
        }
        return null;
    }
}
