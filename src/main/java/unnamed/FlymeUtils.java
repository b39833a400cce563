/*
 * Derives a two-digit OS version from Build.DISPLAY, ten times the major number plus the first
 * digit of the minor, or -1 when the marker word is missing or parsing fails, and answers
 * threshold checks on that number. The value is worked out again on every call.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * flyme工具类
 */
public class FlymeUtils {
    private boolean isFlymeRange3To4() {
        int v = getFlymeVersion();
        // Inclusive range, so versions 30 through 40 pass.
        return v >= 30 && v <= 40;

    }

    /**
     * 检查flyme版本是否大于等于4.0
     */
    public static boolean isFlyme40OrLater() {
        int version = getFlymeVersion();
        // Rules out -1 first, because isVersionAtLeast40 would read the version again for negative
        // input.
        return -1 != version && isVersionAtLeast40(version);
    }

    private PackageInfo findInstalledApp(Context context) {
        List<PackageInfo> apps = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < apps.size(); i++) {
            PackageInfo packageInfo = apps.get(i);
            //非系统应用
            boolean noneSystem = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0;
            if (noneSystem) {
                //非当前应用
                boolean notMine = !context.getPackageName().equals(packageInfo.packageName);
                if (notMine) {

                }
            }
        }
        return null;
    }

    /**
     * 是否是flyme操作系统，且版本不低于targetVersion
     */
    public static boolean isFlymeAtLeast(int targetVersion) {
        int orgVersion = FlymeUtils.getFlymeVersion();
        if (-1 == orgVersion) {
            return false;
        }
        return orgVersion >= targetVersion;
    }

    /**
     * 获取Flyme版本号，非flyme或解析失败时返回-1
     */
    public static int getFlymeVersion() {
        String display = Build.DISPLAY;
        if (!TextUtils.isEmpty(display) && display.toLowerCase().contains("flyme")) {
            display = display.replace(" ", "");
            // Non-numeric pieces or an empty second piece throw here and end in -1.
            try {
                String[] flymes = display.toLowerCase().split("\\.");

                // A display with no dot gives no minor digit.
                if (2 > flymes.length) {
                    return -1;
                }

                String isFlyme_3 = flymes[0].replaceAll("^.*\\D", "");
                int is_flyme_3 = 10 * Integer.valueOf(isFlyme_3);
                int is_flyme_4 = Integer.valueOf(display.toLowerCase().split("\\.")[1].substring(0, 1));

                return is_flyme_3 + is_flyme_4;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 判断显示版本是否大于等于4.0
     */
    public static boolean isVersionAtLeast40(int display) {
        // A negative argument, -1 included, is replaced by a fresh reading, which is -1 again on a
        // non-matching build and so still fails the test.
        if (display < 0) {
            display = FlymeUtils.getFlymeVersion();
        }

        if (display >= 40) {
            return true;
        }

        return false;
    }

    /**
     * 判断Build中是否包含MeizuSecurity字段
     *
     * @return true 包含
     */
    public boolean hasMeizuSecurityField() {
        if (!isFlymeRange3To4()) {
            return false;
        }
        try {
            // Checked only for versions 30 to 40; getField finds public fields only and throws
            // when the field is absent, which returns false.
            Class<?> clazz = Class.forName("android.os.Build");
            Field field = clazz.getField("MeizuSecurity");
            field.setAccessible(true);
            field.get(clazz);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
