/*
 * Static helpers for an ad cache. They read and write a stored string, a start timestamp and a
 * launch counter through SharePrefenceUtils, check whether a path names an existing regular file,
 * and turn a URL into a cache file name. refreshLaunchCount raises the counter, and checkExpiry
 * zeroes it once the stored start time is no longer in the same period as now, per
 * TimeUtils.isSamePeriod. getAppContext fetches the application Context from the
 * IModuleSceneAdService module service.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.TimeUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.device.HashUtil;

import com.obraren.charge_obraren.StringDecoder;

import java.io.File;

public final class AdCacheUtils {

    public static Context getAppContext() {
        return ModuleService.getService(IModuleSceneAdService.class).getApplicationContext();
    }

    public static String getStoredValue(Context context) {
        return new SharePrefenceUtils(context, StringDecoder.decode("")).getString(StringDecoder.decode(""));
    }

    /**
     * Returns true for null, for empty, and for whitespace-only text: "   " trims to length 0 and
     * counts as blank.
     */
    static boolean isBlank(@Nullable String originStr) {
        return originStr == null || (originStr.length() == 0) || (originStr.trim().length() == 0);
    }

    static void saveString(Context context, String adDatas) {
        new SharePrefenceUtils(context, StringDecoder.decode("")).putString(StringDecoder.decode(""), adDatas);
    }

    /**
     * A negative stored count restarts at 1 instead of being incremented, so -3 becomes 1 while 4
     * becomes 5.
     */
    static void refreshLaunchCount(Context context) {
        int count = getLaunchCount(context);
        count = count >= 0 ? count + 1 : 1;
        saveLaunchCount(context, count);
    }

    /**
     * Null or whitespace-only paths return false without touching the filesystem, and a directory
     * at the path also gives false because isFile must hold.
     */
    static boolean isValidFile(String filePath) {
        if (filePath != null && !filePath.trim().equals("")) {
            File file = new File(filePath);
            return file.exists() && file.isFile();
        } else {
            return false;
        }
    }

    //检查是否超过统计周期,超过的话,就清零
    static void checkExpiry(Context context) {
        // A non-positive stored start, which getStoredTimestamp reports as 0, is replaced by the
        // current time, so the period check passes and the counter stays as it is.
        long startTime = getStoredTimestamp(context);
        startTime = startTime <= 0 ? System.currentTimeMillis():startTime;
        long nowTime = System.currentTimeMillis();
        boolean valid = TimeUtils.isSamePeriod(startTime, nowTime);
        // Only the counter is reset here; the stored start time is not moved, since only
        // saveTimestamp writes it.
        if (!valid) {
            saveLaunchCount(context,0);
        }
    }

    /**
     * Negative stored values are clamped to 0, so callers need only test for a value of 0 or less.
     */
    static long getStoredTimestamp(Context context) {
        long timestamp = new SharePrefenceUtils(context, StringDecoder.decode("")).getLong(StringDecoder.decode(""));
        return timestamp <=0? 0:timestamp;
    }

    //记录了启动次数
    static int getLaunchCount(Context context) {
        return new SharePrefenceUtils(context, StringDecoder.decode("")).getInt(StringDecoder.decode(""));
    }

    /**
     * Null or empty URLs return "" without hashing, and any exception on the way is logged and
     * also yields "". Otherwise the URL is cut before a decoded marker, trimmed to begin at the
     * last decoded separator, and split again to find a trailing suffix.
     */
    static String buildCacheKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            try {
                String path = url;
                if (url.contains(StringDecoder.decode(""))) {
                    String[] arr = url.split(StringDecoder.decode(""));
                    // String.split takes a regular expression and drops trailing empty pieces, so
                    // input made only of separators can yield an empty array; the guard keeps the
                    // whole URL then.
                    if (arr.length > 0) {
                        path = arr[0];
                    }
                }

                //截取最后一个分隔符开始的部分
                int startIndex = path.lastIndexOf(StringDecoder.decode(""));
                if (startIndex != -1) {
                    path = path.substring(startIndex);
                }

                String fileNameSuffix = "";
                String[] fileNameSuffixArr = path.split(StringDecoder.decode(""));
                // A suffix is added only when the split gives at least two pieces; otherwise the
                // key is the bare hash.
                if (fileNameSuffixArr.length > 1) {
                    fileNameSuffix = StringDecoder.decode("") + fileNameSuffixArr[fileNameSuffixArr.length - 1];
                }

                // The hash covers the full URL, not the trimmed path, so URLs that differ only
                // after the cut still get distinct keys.
                return HashUtil.hash(url) + fileNameSuffix;
            } catch (Exception e) {
                LogUtils.loge(AdCacheUtils.class.getSimpleName(), e);
                return "";
            }
        }
    }

    static void saveTimestamp(Context context, long timestamp) {
        new SharePrefenceUtils(context, StringDecoder.decode("")).putLong(StringDecoder.decode(""), timestamp);
    }

    /**
     * Private, so only refreshLaunchCount and checkExpiry write the counter.
     */
    private static void saveLaunchCount(Context context, int saveCount) {
        new SharePrefenceUtils(context, StringDecoder.decode("")).putInt(StringDecoder.decode(""), saveCount);
    }


}
