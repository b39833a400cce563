/*
 * Keeps a small set of persistent values in a PreferenceStore obtained for the context. These are
 * one main string with an in-memory copy, six boolean flags with differing defaults, an undated
 * counter, a per-day counter keyed by date, and a day-of-year stamp. Every setter writes its value
 * and then calls save(), so each change is persisted at once. The per-day counter and isToday both
 * read the current clock, so values recorded on an earlier day read as zero or false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.stepaward.base.utils.DateUtils2;
import com.quavafen.stepaward.business.utils.PreferenceStore;
import com.obraren.charge_obraren.StringDecoder;

import java.util.Calendar;

/**
  *SharedPreference类
 */
public class AppPrefs {

    /**
     * This key is public, so other code can read or write the same stored entry directly.
     */
    public static final String KEY_MAIN_STRING = StringDecoder.decode("");
    private static final String DEFAULT_VALUE = null;
    private static final String KEY_DATE = StringDecoder.decode("");
    private static final String KEY_FLAG_ONE = StringDecoder.decode("");
    private static final String KEY_FLAG_TWO = StringDecoder.decode("");
    private static final String KEY_FLAG_THREE = StringDecoder.decode("");
    private static final String KEY_FLAG_FOUR = StringDecoder.decode("");
    private static final String KEY_FLAG_FIVE = StringDecoder.decode("");
    private static final String KEY_FLAG_SIX = StringDecoder.decode("");

    private PreferenceStore preferences;

    private Context context;
    /**
     * Copy of the last string accepted by setStoredString. It is null at start and after
     * clearStoredString, and in that case getCachedString reads the store instead.
     */
    private String cachedString;

    public AppPrefs(Context context) {
        this.context = context;
        preferences = PreferenceStore.getInstance(context);
    }

    /**
     *获取保存的主字符串
     */
    private String loadStoredString() {
        return preferences.getString(KEY_MAIN_STRING, "");
    }

    /**
     *记录每日的某项值
     */
    public void recordDailyCount() {
        String date = DateUtils2.getFormattedNow();
        // Read, add one, write on today's key: if today's count is 3, this stores 4. The key is a
        // decoded prefix followed by the formatted date, so a new date starts again from 0.
        preferences.putInt(StringDecoder.decode("") + date, getDailyCountToday() + 1);
        preferences.save();
    }

    /**
     *获取不带日期的计数值
     */
    public int getDailyCount() {
        // Reads an integer under a fixed key with no date suffix, defaulting to 0 when nothing was
        // stored.
        return preferences.getInt(StringDecoder.decode(""), 0);
    }

    /**
     *记录开关一的值
     */
    public void setFlagOne(boolean flag) {
        preferences.putBoolean(KEY_FLAG_ONE, flag);
        preferences.save();
    }

    /**
     *查询开关一的值
     */
    public boolean getFlagOne() {
        return preferences.getBoolean(KEY_FLAG_ONE, false);
    }

    /**
     *记录开关二的值
     */
    public void setFlagTwo(boolean flag) {
        preferences.putBoolean(KEY_FLAG_TWO, flag);
        preferences.save();
    }

    /**
     *查询开关二的值
     */
    public boolean getFlagTwo() {
        // Flags two, three and five default to true when never set; flags one, four and six
        // default to false.
        return preferences.getBoolean(KEY_FLAG_TWO, true);
    }

    /**
     *记录开关三的值
     */
    public void setFlagThree(boolean flag) {
        preferences.putBoolean(KEY_FLAG_THREE, flag);
        preferences.save();
    }

    /**
     *查询开关三的值
     */
    public boolean getFlagThree() {
        return preferences.getBoolean(KEY_FLAG_THREE, true);
    }

    /**
     *记录开关四的值
     */
    public void setFlagFour(boolean flag) {
        preferences.putBoolean(KEY_FLAG_FOUR, flag);
        preferences.save();
    }

    /**
     *查询开关四的值
     */
    public boolean getFlagFour() {
        return preferences.getBoolean(KEY_FLAG_FOUR, false);
    }

    /**
     *记录开关五的值
     */
    public void setFlagFive(boolean flag) {
        preferences.putBoolean(KEY_FLAG_FIVE, flag);
        preferences.save();
    }

    /**
     *查询开关五的值
     */
    public boolean getFlagFive() {
        return preferences.getBoolean(KEY_FLAG_FIVE, true);
    }

    /**
     * Writes the flag and the count before a single save, so both are persisted together.
     */
    public void setFlagSixAndCount(boolean flag, int count) {
        preferences.putBoolean(KEY_FLAG_SIX, flag);
        preferences.putInt(StringDecoder.decode(""), count);
        preferences.save();
    }

    /**
     *查询开关六的值
     */
    public boolean getFlagSix() {
        return preferences.getBoolean(KEY_FLAG_SIX, false);
    }

    /**
     *设置保存的主字符串
     */
    public void setStoredString(String value) {
        // A value equal to the decoded constant is ignored, leaving both the cache and the store
        // unchanged; a null value throws NullPointerException at this call.
        if (value.equals(StringDecoder.decode(""))) {
            return;
        }
        cachedString = value;
        preferences.putString(KEY_MAIN_STRING, value);
        preferences.save();
    }

    /**
     *清除保存的主字符串
     */
    public void clearStoredString() {
        cachedString = null;
        // Stores an empty string instead of removing the key, so loadStoredString then returns "".
        preferences.putString(KEY_MAIN_STRING, "");
        preferences.save();
    }

    /**
     *获取今天的某项值
     */
    public int getDailyCountToday() {
        String date = DateUtils2.getFormattedNow();
        return preferences.getInt(StringDecoder.decode("") + date, 0);
    }

    /**
     *获取保存的主字符串
     */
    public String getCachedString() {
        // A null or empty cached copy falls back to the stored value, which is "" if nothing was
        // ever stored.
        if (TextUtils.isEmpty(cachedString)) {
            return loadStoredString();
        }
        return cachedString;
    }

    /**
     *记录当前的每年的某天
     */
    public void recordDate() {
        // Only the day of the year is kept, not the year, so the same day number one year later
        // also counts as today.
        preferences.putInt(KEY_DATE, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        preferences.save();
    }

    /**
     *获取记录的每年的某天，判断是否是今日
     */
    public boolean isToday() {
        // The default 0 never equals a day of year, which runs from 1 to 366, so before any
        // recordDate this returns false.
        int date = preferences.getInt(KEY_DATE, 0);
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR) == date;
    }

}
