/*
 * Writes events to the Android calendar provider, and deletes them, through a ContentResolver.
 * MakeNewCalendarEntry builds one ContentValues set from its arguments, then either inserts a new
 * row or updates the row with the given event_id. It returns the id, which it also keeps in the
 * static eventID. deleteEntry removes a row by id and reports success through the static deleted
 * flag. Both methods reset the shared static eventsUri before use. Provider errors, including a
 * SecurityException when calendar permission is missing, are caught and printed rather than
 * thrown.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

public class GoogleCalendarEntryUtility {


    public static Uri eventsUri;
    private static Activity activity;
    public static boolean deleted = false;

    /**
     * Not reset at the start of MakeNewCalendarEntry. A call that throws before assigning it
     * returns the id left by the previous successful call, or 0 if there was none.
     */
    public static int eventID;

    // This methods Creates or Updates calendar entry based on isInsert value
    public static int MakeNewCalendarEntry(Context context, String eventHeading, String eventDescription, long startTimeInMills, long endTimeInMills,
                                           boolean isTime24Hours, boolean setReminder, int calendarId, String
                                                   recurrence, Boolean isInsert, long event_id) {
        try {
            // Get contentResolver instance;
            ContentResolver cr = context.getContentResolver();

            // Create contentValues instance;
            ContentValues values = new ContentValues();

            // Define 'startTime' of event, format: milliseconds;
            long startTime = startTimeInMills;
            values.put(CalendarContract.Events.DTSTART, startTime);

            // RRULE is written only for a non-empty recurrence; otherwise the event has no repeat
            // rule.
            if (!("").equals(recurrence) && recurrence != null)
                values.put(CalendarContract.Events.RRULE, recurrence);

            long endTime = endTimeInMills;
            values.put(CalendarContract.Events.DTEND, endTime);

            // Set title / head of event;
            values.put(CalendarContract.Events.TITLE, eventHeading);

            // Set description of event;
            values.put(CalendarContract.Events.DESCRIPTION, eventDescription);

            values.put(CalendarContract.Events.SELF_ATTENDEE_STATUS, CalendarContract.Events.STATUS_CONFIRMED);
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            values.put(CalendarContract.Events.IS_ORGANIZER, "true");
            // The event colour is read from the app's mep_colorPrimary resource on every call.
            values.put(CalendarContract.Events.EVENT_COLOR, context.getResources().getColor(R.color.mep_colorPrimary)); // set to theme color
            values.put(CalendarContract.Events.ORGANIZER, "");
            // isTime24Hours controls the all-day flag: true writes 1, false writes 0.
            if (isTime24Hours)
                values.put(CalendarContract.Events.ALL_DAY, 1);
            else
                values.put(CalendarContract.Events.ALL_DAY, 0);

            if (setReminder)
                values.put(CalendarContract.Events.HAS_ALARM, true);

            // Get default timeZone;
            String timeZone = TimeZone.getDefault().getID();
            // The device's current default zone ID is stored, so DTSTART and DTEND are read in
            // that zone.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone);

            // Construct 'contentProvider' calendar event link;
            eventsUri = Uri.parse("content://com.android.calendar/events");

            if (isInsert) {
                Uri eventsUriID = context.getContentResolver().insert(eventsUri, values);
                // The provider returns a URI whose last path segment is the new row id. That id is
                // narrowed to int, and a null URI throws, which is caught with eventID left
                // unchanged.
                eventID = (int) Long.parseLong(eventsUriID.getLastPathSegment());

            } else {
                eventsUri = ContentUris.withAppendedId(eventsUri, event_id);
                // The count of updated rows is ignored; eventID is set to event_id even when no
                // row matched.
                cr.update(eventsUri, values, null, null);
                eventID = (int) event_id;
            }

            if (setReminder) {
                ContentValues reminders = new ContentValues();
                reminders.put(CalendarContract.Reminders.EVENT_ID, eventID);
                reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                reminders.put(CalendarContract.Reminders.MINUTES, 10);
                cr.insert(CalendarContract.Reminders.CONTENT_URI, reminders);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eventID;
    }


    public static boolean deleteEntry(int event_id, Context context) {
        // Cleared first, so a thrown exception or zero deleted rows both leave the result false.
        deleted = false;
        try {
            eventsUri = Uri.parse("content://com.android.calendar/events");
            Uri deleteUri1 = null;
            deleteUri1 = ContentUris.withAppendedId(eventsUri, event_id);
            int rows = context.getContentResolver().delete(deleteUri1, null, null);
            if (rows > 0)
                deleted = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleted;
    }


}
