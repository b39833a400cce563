package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Device class checks that need no Context.
 */
public final class DeviceTypeUtils {

    private DeviceTypeUtils() {
    }

    /** Whether the screen is of the large or x-large size class. */
    public static boolean isTablet() {
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
