package unnamed;

/**
 * Answer of an ad load of the wallpaper detail page (WallpaperAdController).
 */
public interface LoadCallback {

    void onLoaded();

    void onFailed(String msg);
}
