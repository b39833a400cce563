package unnamed;

import com.quavafen.wallpaper.bean.WallPaperSourceBean;

import java.io.File;

/**
 * Answer of a wallpaper download / set request (WallpaperSetHelper, WallpaperSetter).
 * The failure has two names: {@link #onFail()} (WallpaperSetHelper) hands over to
 * {@link #onFailure()} (WallpaperSetter) unless it is overridden.
 */
public interface WallpaperCallback {

    /**
     * @param bean the wallpaper record
     * @param file the downloaded file, null when nothing was downloaded
     */
    void onSuccess(WallPaperSourceBean.RecordsBean bean, File file);

    default void onFail() {
        onFailure();
    }

    default void onFailure() {
    }
}
