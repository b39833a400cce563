/*
 * Tracks two static flags: whether the app is in the foreground and whether the Activity hosting
 * the ad is visible. Each setter stores its own flag and logs through AppContextHolder only when
 * the other flag is already true, including when the new value is false. reset clears both flags.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.core.AppContextHolder;

public class AdVisibilityState {

    /**
     * 应用是否前台
     */
    private static boolean appForeground = false;

    /**
     * 承载广告的宿主 - Activity 是否前台
     */
    private static boolean hostVisible = false;

    public static void setAppForeground(boolean appForeground) {
        AdVisibilityState.appForeground = appForeground;

        if (hostVisible) {
            AppContextHolder.log(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    public static void setHostVisible(boolean hostVisible) {
        AdVisibilityState.hostVisible = hostVisible;

        if (appForeground) {
            AppContextHolder.log(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    public static void reset() {
        hostVisible = false;
        appForeground = false;
    }
}
