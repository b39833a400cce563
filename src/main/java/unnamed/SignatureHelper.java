package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.xm.ark.base.utils.device.AppUtils;

/**
 * Display facts of an installed app: its label and icon.
 * getSignature is the name the app shows the user (RomMatchManager keeps it as the app's
 * "signature" and the guide pages print it where the app's name stands).
 */
public final class SignatureHelper {

    private SignatureHelper() {
    }

    public static String getSignature(Context context, String packageName) {
        return getAppLabel(context, packageName);
    }

    /** The app's label ("" when unknown). */
    public static String getAppLabel(Context context, String packageName) {
        String name = getAppName(context, packageName);
        return name != null ? name : "";
    }

    public static String getAppName(Context context, String packageName) {
        if (context == null || packageName == null) {
            return "";
        }
        return AppUtils.getAppName(context, packageName);
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        return AppUtils.getAppIcon(context, packageName);
    }
}
