/*
 * Chooses a handler by the Activity's runtime class name and, if one matches, calls showGameGuide
 * on it with that Activity; other activities are ignored.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.core.AppContextHolder;

public class ActivityDispatcher {

    public static void dispatch(Activity activity) {
        ActivityCallback callback = resolveHandler(activity);
        if (callback != null) {
            callback.showGameGuide(activity);
        }
    }

    private static ActivityCallback resolveHandler(Activity activity) {
        // A null activity yields an empty name.
        String className = activity != null ? activity.getClass().getName() : "";
        ActivityCallback callback = null;
        // This check runs first, so it wins over the main-activity match. A fresh handler is
        // created on every dispatch.
        if (TextUtils.equals(className, StringDecoder.decode(""))) {
            callback = new GameGuideInjector();
        } else if (AppContextHolder.getSdkParams() != null && AppContextHolder.getSdkParams().getMainActivityClass() != null && TextUtils.equals(AppContextHolder.getSdkParams().getMainActivityClass().getName(), className)) {
            // 主页
            callback = new MainActivityHandler();
        }
        // The main-activity branch requires non-null SDK params and a non-null main class;
        // otherwise the result is null.
        return callback;
    }

}
