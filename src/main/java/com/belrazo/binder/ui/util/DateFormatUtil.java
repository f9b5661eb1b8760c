/*
 * Date and time texts of the chat screens and the telravan shell. Declared nowhere in the tree;
 * written from its callers with only the members they use. The texts are the platform's styles for
 * the default locale (java.text.DateFormat, android.text.format.DateUtils) unless a caller passes
 * its own pattern; the flag of formatDate/formatDateTime asks for the longer style.
 */
package com.belrazo.binder.ui.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateFormatUtil {

    private DateFormatUtil() {
    }

    /** The date of the time, short style. */
    public static String formatDate(long time) {
        return formatDate(time, false);
    }

    public static String formatDate(long time, boolean longStyle) {
        return DateFormat.getDateInstance(longStyle ? DateFormat.MEDIUM : DateFormat.SHORT).format(new Date(time));
    }

    /** A time in milliseconds given as text, as a date text; null when the text is no number. */
    public static String formatDate(String time) {
        try {
            return formatDate(Long.parseLong(time));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** The text read with the pattern, or null when it does not match. */
    public static Date formatDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The date and the clock time. */
    public static String formatTime(long time) {
        return formatDateTime(time, false);
    }

    public static String formatDateTime(long time, boolean longStyle) {
        int style = longStyle ? DateFormat.MEDIUM : DateFormat.SHORT;
        return DateFormat.getDateTimeInstance(style, style).format(new Date(time));
    }

    /** The clock time only. */
    public static String formatOnlyTime(long time) {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(time));
    }

    /** The meeting's day with its weekday. */
    public static String formatScheduleMeetDate(long time) {
        return new SimpleDateFormat("EEE, ", Locale.getDefault()).format(new Date(time))
                + DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(time));
    }

    /** How long before now the time was, in days ("Today", "Yesterday", "2 days ago" ...). */
    public static CharSequence formatDaysAgo(long now, long time) {
        return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.DAY_IN_MILLIS);
    }

    /** The current date and time as a name part (a new whiteboard's name). */
    public static String getLocalDateTimeString(Context context) {
        long now = System.currentTimeMillis();
        return DateUtils.formatDateTime(context, now, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME
                | DateUtils.FORMAT_NUMERIC_DATE);
    }

    public static boolean isPassed(long time) {
        return time < System.currentTimeMillis();
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isTomorrow(long time) {
        return isSameDay(time, System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS);
    }

    public static boolean isYesterday(long time) {
        return isSameDay(time, System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS);
    }
}
