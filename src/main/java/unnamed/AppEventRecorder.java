/*
 * Writes key-tagged rows into three content providers addressed by fixed URIs, and later removes
 * them by key. insertRecord first makes sure a settings row exists: ensureStoredId reads its id,
 * and calls insertSettings to create the row when none is found. It then inserts a record row
 * linked to that id, and a status row linked to the new record's id. removeAfterPermission asks
 * for a permission through PermissionUtils and deletes records for each given key only when it is
 * granted. insertSettings writes packageName and appName, which keep their initial values until
 * initAppInfo is called.
 */
package unnamed;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.annimon.stream.function.BooleanConsumer;
import com.blankj.utilcode.util.PermissionUtils;
import com.quavafen.stepaward.R;
import com.obraren.charge_obraren.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.TimeZone;

public class AppEventRecorder {

    /**
     * These three URIs address the settings, record and status tables, and each call parses them
     * again instead of caching a Uri.
     */
    private static final String settingsUri =StringDecoder.decode("");
    private static final String recordsUri =StringDecoder.decode("");
    private static final String statusUri =StringDecoder.decode("");
    /**
     * This is one process-wide set that every caller shares; addKey adds to it and getKeys hands
     * out this same instance.
     */
    public static  HashSet<String> keys=new HashSet<>();
    /**
     * appId and appVersion are never reassigned in this class, while initAppInfo overwrites
     * packageName and appName.
     */
    private static String appId =StringDecoder.decode("");
    private static String appVersion =StringDecoder.decode("");
    private static String packageName =StringDecoder.decode("");
    private static String appName =StringDecoder.decode("");

    public static void initAppInfo(Context context) {
        packageName = context.getPackageName();
        appName = context.getString(R.string.app_name);
    }

    /**
     * The callback gets true from onGranted and false from onDenied, once the user has answered
     * the request.
     */
    public static void requestPermission(BooleanConsumer callback) {
        PermissionUtils.permission(StringDecoder.decode(""))
                .callback(new PermissionUtils.SimpleCallback(

                ) {
                    @Override
                    public void onGranted() {
                        callback.accept(true);
                    }

                    @Override
                    public void onDenied() {
                        callback.accept(false);
                    }
                }).request();
    }

    /**
     * Returns the live set itself, so changes made by a caller are seen by everyone else.
     */
    public static HashSet<String> getKeys() {
        return keys;
    }

    /**
     * Passes an empty value string and drops insertRecord's boolean result, so the caller cannot
     * tell whether the insert worked.
     */
    public static void addRecord(Context context, String key, long time) {
        insertRecord(context, key, "", time);
    }

    /**
     * Returns the integer column of the first settings row, or -1 when the query gives no cursor
     * or no rows; any later rows are ignored.
     */
    private static int readStoredInt(Context context) {
        Cursor cursor = context.getContentResolver().query(Uri.parse(settingsUri), null, null, null, null);
        if (cursor == null) return -1;
        int i = -1;
        try (cursor) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                i = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
                cursor.close();
                return i;
            } else {
                cursor.close();
                return -1;
            }
        }

    }



    /**
     * Inserts one settings row from the app fields, fixed values and the default time zone ID, and
     * returns the row id parsed from the returned URI. Any exception from the insert is printed
     * and treated like a null result, which gives -1. appVersion is stored under two columns and
     * is also sent as a query parameter.
     */
    private static long insertSettings(Context context) {
        TimeZone timeZone = TimeZone.getDefault();

        ContentValues cv = new ContentValues();
        cv.put(StringDecoder.decode(""), appId);
        cv.put(StringDecoder.decode(""), appVersion);
        cv.put(StringDecoder.decode(""), packageName);
        cv.put(StringDecoder.decode(""), appName);
        cv.put(StringDecoder.decode(""), 1);
        cv.put(StringDecoder.decode(""), Color.BLUE);
        cv.put(StringDecoder.decode(""), 700);
        cv.put(StringDecoder.decode(""), 1);
        cv.put(StringDecoder.decode(""), timeZone.getID());
        cv.put(StringDecoder.decode(""), appVersion);
        cv.put(StringDecoder.decode(""), 0);

        Uri uri = Uri.parse(settingsUri).buildUpon()
                .appendQueryParameter(StringDecoder.decode(""), StringDecoder.decode(""))
                .appendQueryParameter(StringDecoder.decode(""), appVersion)
                .appendQueryParameter(StringDecoder.decode(""), packageName)
                .build();

        Uri result = null;
        try {
            result = context.getContentResolver().insert(uri, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result == null ? -1L : ContentUris.parseId(result);
    }

    /**
     * Reuses a stored id of 0 or more; otherwise it inserts a settings row and queries again, so
     * the id returned is what the query reports, not the insert's parsed id. It returns -1 when
     * the insert fails.
     */
    private static int ensureStoredId(Context context) {
        int id = readStoredInt(context);
        if (id >= 0) return id;
        long inserted = insertSettings(context);
        return inserted < 0 ? -1 : readStoredInt(context);
    }

    /**
     * permissionCallback always receives the grant result. Deletion and afterRemoveCallback run
     * only when permission is granted, and afterRemoveCallback gets true whatever deleteRecords
     * returned.
     */
    public static void removeAfterPermission(
            HashSet<String> keysArg, Context context, BooleanConsumer permissionCallback, BooleanConsumer afterRemoveCallback) {
        requestPermission(granted -> {
            permissionCallback.accept(granted);
            if (granted) {
                for (String key : keysArg) {
                    deleteRecords(context, key);
                }
                afterRemoveCallback.accept(true);
            }
        });
    }
    public static void addKey(String s)
    {
        keys.add(s);
    }


    /**
     * Scans every record row and deletes each row whose key column equals key, one id-based URI at
     * a time. A null context, a null cursor or an empty table returns true. A null or empty key
     * matches nothing, so fail stays 0 and the result is false. Example: three matching rows whose
     * deletes never return -1 give fail 3 and success 3, so the result is true.
     */
    public static   boolean deleteRecords(Context context, String key) {
        if (context == null) return true;

        Cursor cursor = context.getContentResolver().query(Uri.parse(recordsUri), null, null, null, null);
        if (cursor == null) return true;

        int success = 0;
        int fail = 0;
        try (cursor) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String eventKey = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));

                    // fail counts matched rows, and success counts those whose delete did not
                    // return -1.
                    if (!TextUtils.isEmpty(key) && key.equals(eventKey)) {
                        fail++;
                        int id = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
                        Uri uri = ContentUris.withAppendedId(Uri.parse(recordsUri), id);
                        int deleted = context.getContentResolver().delete(uri, null, null);
                        if (deleted != -1) {
                            success++;
                        }
                    }
                    cursor.moveToNext();
                }

            } else {
                cursor.close();
                return true;
            }
            cursor.close();
        }

        // true only when matching records were found and every one of them was deleted
        return fail != 0 && fail == success;
    }

    /**
     * Returns false without inserting anything when context is null or no settings id can be found
     * or created.
     */
    public static boolean insertRecord(Context context, String key, String value, long startTimeMillis) {
        if (context == null) return false;
        final int settingId = ensureStoredId(context);
        if (settingId < 0) return false;

        // the record ends 10 minutes after it starts
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTimeMillis);
        // Example: a start of 1,000,000 ms gives a stop of 1,000,000 + 600,000 = 1,600,000 ms.
        long start = calendar.getTime().getTime();
        calendar.setTimeInMillis(start + 10 * 60 * 1000);
        long stop = calendar.getTime().getTime();

        ContentValues cv = new ContentValues();
        cv.put(StringDecoder.decode(""), key);
        cv.put(StringDecoder.decode(""), value);
        // Links the record to the settings row that ensureStoredId found or created.
        cv.put(StringDecoder.decode(""), settingId);
        cv.put(StringDecoder.decode(""), start);
        cv.put(StringDecoder.decode(""), stop);
        cv.put(StringDecoder.decode(""), 1);
        cv.put(StringDecoder.decode(""), StringDecoder.decode(""));

        // A null result here means no status row is written.
        Uri result = context.getContentResolver().insert(Uri.parse(recordsUri), cv);
        if (result == null) return false;

        cv = new ContentValues();
        // The status row points at the new record through the id parsed from its URI. The method's
        // result reflects only this second insert, so a false result still leaves the record row
        // in place.
        cv.put(StringDecoder.decode(""), ContentUris.parseId(result));
        cv.put(StringDecoder.decode(""), 0);
        cv.put(StringDecoder.decode(""), 1);
        Uri statusResult = context.getContentResolver().insert(Uri.parse(statusUri), cv);

        return statusResult != null;
    }
}
