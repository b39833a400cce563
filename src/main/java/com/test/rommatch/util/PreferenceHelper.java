/*
 * Persists the app's flags, counters, timestamps and serialized objects in one SharedPreferences
 * file named by prefsName, with every key produced by StringDecoder. The public getters and
 * setters are thin wrappers over the typed put and get helpers. Those helpers all reach the file
 * through getPrefs, so RomMatchManager's singleton must hold a context before the first call.
 * Writes go through apply and return before reaching disk, except putSerializable, which commits
 * synchronously. Objects are stored by Java serialization as an uppercase hex string, using
 * bytesToHex on write and hexToBytes on read.
 */
package com.test.rommatch.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.obraren.charge_obraren.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PreferenceHelper {

    /**
     * Name of the preferences file used by every accessor; being public, other code can open the
     * same file.
     */
    public static final String prefsName = StringDecoder.decode("");

    /**
     * Each setter writes and the matching getter reads the same key constant, so changing one
     * constant moves where both look.
     */
    private static final String firstLaunchFlag = StringDecoder.decode("");
    private static final String ratedFlag = StringDecoder.decode("");
    private static final String notificationFlag = StringDecoder.decode("");
    private static final String permissionFlag = StringDecoder.decode("");
    private static final String guideShownFlag = StringDecoder.decode("");
    private static final String launchCount = StringDecoder.decode("");
    private static final String toggleFlag = StringDecoder.decode("");
    private static final String enabledFlag = StringDecoder.decode("");
    private static final String retryCount = StringDecoder.decode("");
    private static final String lastValue = StringDecoder.decode("");
    private static final String ignoreFlag = StringDecoder.decode("");
    private static final String shownFlag = StringDecoder.decode("");
    private static final String timestamp = StringDecoder.decode("");
    private static final String dateKey = StringDecoder.decode("");
    private static final String counter = StringDecoder.decode("");
    private static final String agreedFlag = StringDecoder.decode("");
    private static final String openedFlag = StringDecoder.decode("");
    private static final String reminderFlag = StringDecoder.decode("");

    public static String getLastValue() {
        return getString2(lastValue);
    }

    public static boolean isRated() {
        // Most boolean flags here read with a default of true, so a key never written reports true
        // until a setter stores false.
        return getBooleanValue(ratedFlag, true);
    }

    public static boolean isUnsupported() {
        return false;
    }

    public static void setRated(boolean flag) {
        putBoolean2(ratedFlag, flag);
    }

    public static void setGuideShown(boolean flag) {
        putBoolean2(guideShownFlag, flag);
    }

    public static boolean isOpened() {
        return getBooleanValue(openedFlag, true);
    }

    public static void setOpened(boolean flag) {
        putBoolean2(openedFlag, flag);
    }

    public static boolean isNotified() {
        return getBooleanValue(notificationFlag, true);
    }

    public static void setNotified(boolean flag) {
        putBoolean2(notificationFlag, flag);
    }

    public static boolean isPermissionGranted() {
        return getBooleanValue(permissionFlag, true);
    }

    public static void setPermissionGranted(boolean flag) {
        putBoolean2(permissionFlag, flag);
    }

    public static boolean isIgnored() {
        return getBooleanValue(ignoreFlag, true);
    }

    public static void setIgnored(boolean flag) {
        putBoolean2(ignoreFlag, flag);
    }

    public static boolean shouldSkip() {
        // True only when the ignore flag is set and the shown flag is false; with neither key
        // written both read true and this returns false.
        return isIgnored() && !hasCounter();
    }

    public static boolean hasCounter() {
        return getBooleanValue(shownFlag, true);
    }

    public static void setShown(boolean flag) {
        putBoolean2(shownFlag, flag);
    }

    public static boolean isFirstLaunch() {
        return getBooleanValue(firstLaunchFlag, true);
    }

    public static void setFirstLaunch(boolean flag) {
        putBoolean2(firstLaunchFlag, flag);
    }

    public static boolean isNextDay() {
        long timestamp = getTimestamp();
        // A stored value of 0 or less counts as a new day; this includes the default 0 when
        // nothing was saved.
        if (timestamp <= 0) {
            return true;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getTimestamp());
        // the year counts too, so that January 1 is a new day after December 31
        int laD = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTimeInMillis(System.currentTimeMillis());
        int nowD = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
        // Day 365 of year Y encodes as Y*1000+365 and day 1 of the next year as (Y+1)*1000+1,
        // which is larger, so this returns true. A clock set back gives nowD <= laD and false.
        if (nowD <= laD) {
            return false;
        }
        return true;
    }

    public static void setLastValue(String value) {
        putString2(lastValue, value);
    }

    public static boolean isEnabled() {
        return getBooleanValue(enabledFlag, true);
    }

    public static void setEnabled(boolean flag) {
        putBoolean2(enabledFlag, flag);
    }

    public static int getLaunchCount() {
        return getIntWithDefault(launchCount, 0);
    }

    public static void incrementLaunchCount() {
        // Read then write: the first call finds no key, reads 0 and stores 1.
        int count = getLaunchCount() + 1;
        putInt2(launchCount, count);
    }

    public static int getRetryCount() {
        return getIntWithDefault(retryCount, 0);
    }

    public static void setRetryCount(int count) {
        putInt2(retryCount, count);
    }

    public static boolean isToggle() {
        return getBooleanValue(toggleFlag, true);
    }

    public static void setToggleFlag(boolean flag) {
        putBoolean2(toggleFlag, flag);
    }

    public static long getTimestamp() {
        return getLongValue(timestamp);
    }

    public static void setTimestamp(long timestamp) {
        putLong2(PreferenceHelper.timestamp, timestamp);
    }

    public static int getCounter() {
        // Unlike the other ints, the counter defaults to 1 when never stored.
        return getIntWithDefault(counter, 1);
    }

    public static void setCounter(int count) {
        putInt2(counter, count);
    }

    public static boolean isAgreed() {
        return getBooleanValue(agreedFlag, true);
    }

    public static void setAgreed(boolean flag) {
        putBoolean2(agreedFlag, flag);
    }

    public static boolean checkNewDay() {
        // The first call finds the default empty string, stores today's date and reports false.
        // Later calls compare the stored text with today's, formatted by the same decoded pattern,
        // but never update it, so callers must call saveCurrentDate to move the reference day.
        String saved = getString2(dateKey);
        if ("".equals(saved)) {
            saveCurrentDate();
            return false;
        }

        // Uses the same pattern and locale as saveCurrentDate, which keeps the two strings
        // comparable.
        String current = new SimpleDateFormat(StringDecoder.decode(""), Locale.CHINESE).format(System.currentTimeMillis());
        return !saved.equals(current);
    }

    public static void saveCurrentDate() {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""), Locale.CHINESE);
        putString2(dateKey, format.format(System.currentTimeMillis()));
    }

    public static boolean isReminder() {
        return getBooleanValue(reminderFlag, true);
    }

    public static void setReminder(boolean reminder) {
        putBoolean2(reminderFlag, reminder);
    }

    private static SharedPreferences getPrefs() {
        // The flags are combined; MODE_MULTI_PROCESS asks Android to reload the file when another
        // process has changed it. The instance is fetched from the context on each call rather
        // than cached.
        return RomMatchManager.getInstance().getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    public static void putLong2(String key, long value) {
        // apply queues the disk write and returns at once, while later reads in this process
        // already see the new value.
        getPrefs().edit().putLong(key, value).apply();
    }

    public static void putBoolean2(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static void putInt2(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static void putString2(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static void putSerializable(String prefKey, Object object) {
        try {
            SharedPreferences.Editor eE = getPrefs().edit();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Java serialization requires object to be Serializable; the bytes become hex text
            // because preferences store no raw byte arrays.
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            String hexCode = bytesToHex(baos.toByteArray());
            eE.putString(prefKey, hexCode);
            // commit writes synchronously, unlike the apply in the other setters. If serialization
            // throws, nothing is committed and the key keeps its old value.
            eE.commit();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("", StringDecoder.decode(""));
        }
    }

    public static String getString2(String key) {
        // Missing keys read as the empty string rather than null, which checkNewDay relies on.
        return getPrefs().getString(key, "");
    }

    public static boolean getBooleanValue(String key, boolean defaultBehavior) {
        return getPrefs().getBoolean(key, defaultBehavior);
    }

    public static boolean getBooleanDefaultFalse(String key) {
        return getPrefs().getBoolean(key, false);
    }

    public static int getIntValue(String key) {
        return getPrefs().getInt(key, 0);
    }

    public static int getIntWithDefault(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static long getLongValue(String key) {
        return getPrefs().getLong(key, 0L);
    }

    public static Object getSerializable(String prefKey) {
        Object result = null;

        try {
            SharedPreferences pE = getPrefs();
            // An absent key or an empty string gives null, as does any stream or class-loading
            // failure caught below, which is only printed.
            if (pE.contains(prefKey)) {
                String prefString = pE.getString(prefKey, "");
                if (TextUtils.isEmpty(prefString))
                    return null;

                byte[] prefBytes = hexToBytes(prefString);
                ByteArrayInputStream bais = new ByteArrayInputStream(prefBytes);
                ObjectInputStream ois = new ObjectInputStream(bais);
                return ois.readObject();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static void removeKey(String key) {
        getPrefs().edit().remove(key).apply();
    }

    public static void clearAll(Context context) {
        getPrefs().edit().clear().apply();
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null)
            return null;
        if (bytes.length == 0)
            return "";

        StringBuffer sb = new StringBuffer(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps the signed byte to 0..255: -1 becomes 255, written "FF"; 10
            // becomes "a", padded and uppercased to "0A".
            String hexString = Integer.toHexString(bytes[i] & 0xFF);
            if (hexString.length() < 2) {
                sb.append(0);
            }
            sb.append(hexString.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Converts a hex string to a byte array. Returns null if the conversion failed.
     */
    public static byte[] hexToBytes(String hexString) {
        hexString = hexString.toUpperCase();
        // Trimming after upper-casing means the even-length check counts only the characters left
        // after surrounding whitespace is removed.
        hexString = hexString.trim();
        if (hexString.length() % 2 != 0)
            return null;

        byte[] retVal = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length(); i++) {
            int int2 = 0;
            int int1 = hexString.charAt(i);
            // Character codes are mapped directly: '0'..'9' minus 0x30 give 0..9, and 'A'..'F'
            // minus 0x37 give 10..15. Any other character returns null.
            if (int1 >= 0x30 && int1 <= 0x39) {
                int1 -= 0x30;
            } else if (int1 >= 0x41 && int1 <= 0x46) {
                int1 -= 0x37;
            } else {
                return null;
            }

            // The first digit of each pair is the high nibble, hence the multiplication by 16.
            int1 *= 16;
            // i is advanced inside the loop, so each pass consumes two characters. After this step
            // i is odd and i / 2 is the pair's index, so "0A" gives 0*16 + 10 = 10 at index 0.
            i++;
            int2 = hexString.charAt(i);
            if (int2 >= 0x30 && int2 <= 0x39) {
                int2 -= 0x30;
            } else if (int2 >= 0x41 && int2 <= 0x46) {
                int2 -= 0x37;
            } else {
                return null;
            }

            // Sums above 127 wrap in the cast, so "FF" gives 255 stored as -1, the reverse of
            // bytesToHex.
            retVal[i / 2] = (byte) (int1 + int2);
        }

        return retVal;
    }
}
