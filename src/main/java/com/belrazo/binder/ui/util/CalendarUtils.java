/*
 * Keeps a meeting in the device calendar (CalendarContract), keyed by the event's location, which
 * the meeting screens set to the meeting's own link ("<app>://?action=meetlist&boardid=<id>"): find
 * the event with that location, delete it, or write it again (the old one deleted, the new one
 * inserted into the first calendar with its times, title, agenda, location and repeat rule).
 * Declared nowhere in the tree; written from its callers (the meeting edit and schedule screens)
 * and from the shell's GoogleCalendarEntryUtility beside them. A missing calendar permission or
 * provider leaves the calendar as it is.
 */
package com.belrazo.binder.ui.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.belrazo.util.Log;

import java.util.TimeZone;

public final class CalendarUtils {

    private static final String TAG = "CalendarUtils";

    private CalendarUtils() {
    }

    /** The id of the event whose location is the given one, or -1 when there is none. */
    public static long getEventIDByLocation(Context context, String location) {
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID},
                CalendarContract.Events.EVENT_LOCATION + " = ? AND " + CalendarContract.Events.DELETED + " = 0",
                new String[]{location}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "getEventIDByLocation(), {}", e.getMessage());
        }
        return -1;
    }

    public static void deleteEventByLocation(Context context, String location) {
        try {
            context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.EVENT_LOCATION + " = ?", new String[]{location});
        } catch (RuntimeException e) {
            Log.w(TAG, "deleteEventByLocation(), {}", e.getMessage());
        }
    }

    public static void updateEvent(Context context, long startTime, long endTime, String title,
            String description, String location, String rrule) {
        deleteEventByLocation(context, location);
        ContentResolver resolver = context.getContentResolver();
        try (Cursor calendars = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (calendars == null || !calendars.moveToFirst()) {
                Log.w(TAG, "updateEvent(), no calendar");
                return;
            }
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.CALENDAR_ID, calendars.getLong(0));
            values.put(CalendarContract.Events.DTSTART, startTime);
            values.put(CalendarContract.Events.TITLE, title);
            values.put(CalendarContract.Events.DESCRIPTION, description);
            values.put(CalendarContract.Events.EVENT_LOCATION, location);
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            if (TextUtils.isEmpty(rrule)) {
                values.put(CalendarContract.Events.DTEND, endTime);
            } else {
                // A repeating event takes a duration instead of an end (RFC 5545).
                values.put(CalendarContract.Events.RRULE, rrule);
                values.put(CalendarContract.Events.DURATION, "P" + Math.max(0L, (endTime - startTime) / 1000L) + "S");
            }
            resolver.insert(CalendarContract.Events.CONTENT_URI, values);
        } catch (RuntimeException e) {
            Log.w(TAG, "updateEvent(), {}", e.getMessage());
        }
    }
}
