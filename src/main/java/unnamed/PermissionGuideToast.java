/*
 * Shows a custom toast near the bottom of the screen with the app's name, icon and a tip line,
 * using the context held by RomMatchManager. The Toast is kept in a static field and built on the
 * first call; later calls only replace the first tip text and show it again. The two helpers read
 * the app label and icon from PackageManager and return null when either argument is null or the
 * lookup throws.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.test.rommatch.R;
import com.test.rommatch.util.RomMatchManager;
import com.test.rommatch.util.ScreenUtils2;

public class PermissionGuideToast {
    /**
     * Once built, the layout, app name and icon are never refreshed; only the first tip changes.
     */
    private static Toast       toast;

    public static void showToast(String tips1) {
        if (toast == null) {
            // The layout is inflated with no parent because it becomes the toast's own view.
            View layout = LayoutInflater.from(RomMatchManager.getInstance().getContext()).inflate(R.layout.activity_permission_guide, null);
            String appName = getAppName(RomMatchManager.getInstance().getContext(),RomMatchManager.getInstance().getContext().getPackageName());
            Drawable appicon = getAppIcon(RomMatchManager.getInstance().getContext(),RomMatchManager.getInstance().getContext().getPackageName());
            TextView tips_tv1 = layout.findViewById(R.id.tips_tv1);
            TextView tips_tv2 = layout.findViewById(R.id.tips_tv2);

            TextView app_name_tv = layout.findViewById(R.id.app_name_tv);
            ImageView app_icon_iv = layout.findViewById(R.id.app_icon_iv);

            tips_tv1.setText(tips1);
            // The second tip line is always left empty.
            tips_tv2.setText("");
            app_name_tv.setText(appName);
            app_icon_iv.setImageDrawable(appicon);
            toast = new Toast(RomMatchManager.getInstance().getContext());

            WindowManager mWdm = (WindowManager) RomMatchManager.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);

            // The toast sits at the bottom, offset 50 dp converted to pixels.
            toast.setGravity(Gravity.BOTTOM, 0, ScreenUtils2.dpToPx(50));

            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
        } else {
            // Reuses the view set earlier through setView to find the first tip line.
            TextView tips_tv1 = toast.getView().findViewById(R.id.tips_tv1);
            tips_tv1.setText(tips1);
            toast.show();
        }
    }

/**
 * Any exception from the lookup, including a missing package or a label that is not a String, is
 * caught and turned into a null result.
 */
private static String getAppName(Context context, String packageName)
{
    try {
        if (context == null || packageName == null) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        String appName = (String) packageManager.getApplicationLabel(applicationInfo);
        return appName;
    } catch (Exception e) {
        e.printStackTrace();
    }
    return null;
}


/**
 * Follows the same pattern as getAppName, but returns the icon loaded through PackageManager, or
 * null on failure.
 */
private static Drawable getAppIcon(Context context, String packageName){
    try {
        if (context == null || packageName == null) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        return applicationInfo.loadIcon(packageManager);
    } catch (Exception e) {
        e.printStackTrace();
    }
    return null;
}

}
