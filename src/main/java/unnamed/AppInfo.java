/*
 * Reads this app's version code through AppUtils, and its channel through AppInfoProvider using
 * the Application that Utils holds.
 */
package unnamed;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

/**
 * 本应用的版本号与渠道
 */
public class AppInfo {

    public static int getVersionCode() {
        return AppUtils.getAppVersionCode();
    }

    public static String getChannel() {
        return AppInfoProvider.getChannel(Utils.getApp());
    }
}
