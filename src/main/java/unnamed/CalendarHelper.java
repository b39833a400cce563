/*
 * Adds a one-hour calendar event, starting now, with an alert reminder to the first calendar the
 * app may write to. addReminder checks both calendar permissions and asks findCalendarId for a
 * calendar. It then inserts the event and inserts a reminder keyed by the id read from the event's
 * Uri. A missing calendar, a failed insert or any thrown exception gives false.
 */
package unnamed;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;

import java.util.TimeZone;

/**
 * 系统日历提醒：在第一个可写日历里加一条带提醒的事件（没有日历权限时不做）
 */
public class CalendarHelper {

    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000, added to the start time to get DTEND.
     */
    private static final long EVENT_DURATION = 60 * 60 * 1000L;

    public static boolean addReminder(Context context, String title, String description) {
        // Read and write permission are both required; if either is missing, the provider is never
        // touched.
        if (context == null
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        try {
            // A negative id means no calendar with at least contributor access was found.
            long calendarId = findCalendarId(context);
            if (calendarId < 0) {
                return false;
            }
            long start = System.currentTimeMillis();
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.DTSTART, start);
            event.put(CalendarContract.Events.DTEND, start + EVENT_DURATION);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            // The provider returns null when the insert fails, and then there is no event to
            // attach a reminder to.
            Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                return false;
            }
            ContentValues reminder = new ContentValues();
            // The new event's id is the last Uri segment, so .../events/42 gives 42; a non-numeric
            // segment throws and is caught below.
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
            // Zero minutes makes the alert fire at the event start, which is the moment of
            // insertion.
            reminder.put(CalendarContract.Reminders.MINUTES, 0);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // The reminder insert result is not checked; true is returned once the event exists.
            context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static long findCalendarId(Context context) {
        // Keeps only calendars whose access level is contributor or higher, which are the ones
        // events can be added to.
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ?",
                new String[]{String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)}, null);
        if (cursor == null) {
            return -1;
        }
        try {
            // Takes the first row in the provider's default order, or -1 when no row matches.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }
}
