package unnamed;

/**
 * Told by WallpaperAdController which ad action the detail page should take next
 * (WallpaperAdController.AD_ACTION_* values).
 */
public interface IndexListener {

    /** The action to show now. */
    void onIndexChanged(int action);

    /** The action chosen after an ad ended or failed. */
    void onIndexSelected(int action);
}
