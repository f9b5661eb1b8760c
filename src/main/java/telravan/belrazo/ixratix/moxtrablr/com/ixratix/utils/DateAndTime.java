/*
 * Converts meeting and calendar times between text and epoch milliseconds, and classifies those
 * times against the current clock. Input strings come in the server pattern, the day-first
 * dd/MM/yyyy pattern or the AM/PM pattern; outputs are strings for display or storage, or
 * millisecond values. Every member is static, so the shared SimpleDateFormat fields and myLocale
 * are one set of state for all callers. Several methods set a time zone on server_format and leave
 * it set, so a method that parses with server_format without setting a zone uses whichever zone
 * the last caller left. Many methods also set the Joda-Time default zone to the JVM default zone
 * as a side effect.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.content.Context;
import android.text.format.DateUtils;

import com.belrazo.binder.ui.util.AndroidUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.Seconds;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Has only static members; the constructor's one lasting effect is to rebuild the shared
 * formatters with the locale chosen by initLocale.
 */
public class DateAndTime {
    /**
     * Written by initLocale and used to build formatters for the AM/PM and database patterns; it
     * stays null until initLocale has run once.
     */
    public static Locale myLocale;

    public static final String formatDate = "dd/MM/yyyy";
    public static final String formatScheduleDate = "yyyy/MM/dd";

    public static final String COMMON_DATE_TIME_FORMAT = "dd-MM-yyyy HH:mm:ss";
    public static final String COMMON_DATE_AMPM_TIME_FORMAT = "dd-MM-yyyy hh:mma";
    /**
     * Server timestamp pattern; 'Z' is a quoted literal and not a zone field, so the zone actually
     * used is the formatter's own, which callers change with setTimeZone and leave in place.
     */
    public static SimpleDateFormat server_format = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss'Z'");
    /**
     * Compact basic form of the server pattern, with the same quoted 'Z' literal; it is rebuilt by
     * the constructor.
     */
    public static SimpleDateFormat iso8601FormatForRRULR = new SimpleDateFormat(
            "yyyyMMdd'T'HHmmss'Z'");

    /**
     * Day-first pattern used by toCalendarLocalDateTimeString; until the constructor runs, these
     * fields use the JVM default locale.
     */
    public static SimpleDateFormat fmt1 = new SimpleDateFormat(formatDate);
    public static SimpleDateFormat fmtDate = new SimpleDateFormat(formatScheduleDate);
    public static SimpleDateFormat fmtDateAMPM = new SimpleDateFormat(COMMON_DATE_AMPM_TIME_FORMAT);


    /**
     * Each construction replaces all five shared formatters, so their locale and zone settings
     * from before the call are lost.
     */
    public DateAndTime()
    {
        initLocale();
        server_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", myLocale);
        iso8601FormatForRRULR = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", myLocale);
        fmt1 = new SimpleDateFormat(formatDate, myLocale);
        fmtDate = new SimpleDateFormat(formatScheduleDate, myLocale);
        fmtDateAMPM = new SimpleDateFormat(COMMON_DATE_AMPM_TIME_FORMAT, myLocale);
    }

    /**
     * The language value comes from PreferenceManager.getISO with "en" as the second argument; the
     * result only changes locale-dependent text, such as month names and the AM/PM marker.
     */
    private static void initLocale() {
        String ISOLanguage;
        ISOLanguage = PreferenceManager.getISO(MEPAppConfig.getContext(), "en");
        // Both underscore and script-style tags are accepted, case-insensitively; any other value,
        // including "en", falls to the English branch.
        if (ISOLanguage.equalsIgnoreCase("zh_CN") || ISOLanguage.equalsIgnoreCase("zh-Hans"))
            myLocale = new Locale(Locale.SIMPLIFIED_CHINESE.getLanguage(), Locale.SIMPLIFIED_CHINESE.getCountry());

        else if (ISOLanguage.equalsIgnoreCase("zh_TW") || ISOLanguage.equalsIgnoreCase("zh-Hant"))
            myLocale = new Locale(Locale.TRADITIONAL_CHINESE.getLanguage(), Locale.TRADITIONAL_CHINESE.getCountry());
        else
            myLocale = new Locale(Locale.ENGLISH.getLanguage(), Locale.ENGLISH.getCountry());
    }



    /**
     * Compares aDate with the DateTime held in dateTime1 and treats a date on the same calendar
     * day as future, so any time earlier today still returns true.
     */
    public static boolean isFutureDate(Date aDate) {
        boolean result = false;
        try {
            DateTime dateTime = new DateTime(aDate);
            DateTime dateTime1 = new DateTime();
            dateTime1.withTime(0, 0, 0, 0);


            // The same-day test needs year, month and day-of-year to all match, so the same day
            // number in another year does not match.
            if (dateTime.isAfter(dateTime1) ||
                    dateTime.getDayOfYear() == dateTime1.getDayOfYear() && dateTime.getMonthOfYear() == dateTime1.getMonthOfYear() &&
                    dateTime.getYear() == dateTime1.getYear())
            {
                result = true;
            }
            else if (dateTime.isBefore(dateTime1)){
                result = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Returns true only when a timeline entry has not started yet, and the result depends on
     * whether startTime falls on today or on a later day.
     */
    public static boolean isFutureDateTimeLine(Date startTime, Date endtime) {
        boolean result = false;
        try {
            DateTime dateTime = new DateTime(startTime);
            DateTime dateTime1 = new DateTime();

            DateTime endDate = new DateTime(endtime);

            // Same-day branch: the result is false if either start or end is already before now,
            // or if both the start and end clock times are at or before the current hour and
            // minute. Otherwise it is true.
            if ((dateTime.getDayOfYear() == dateTime1.getDayOfYear() && dateTime.getMonthOfYear() == dateTime1.getMonthOfYear() &&
                    dateTime.getYear() == dateTime1.getYear())) {

                // Example at 14:30 with start 15:00 and end 16:00 on the same day: the start hour
                // 15 is greater than 14, so the first group is false; neither instant is past, so
                // the result is true.
                if ((dateTime.getHourOfDay() <= dateTime1.getHourOfDay() && dateTime.getMinuteOfHour() <= dateTime1.getMinuteOfHour())
                        &&(endDate.getHourOfDay() <= dateTime1.getHourOfDay() && endDate.getMinuteOfHour() <= dateTime1.getMinuteOfHour())
                        || dateTime.getMillis() < dateTime1.getMillis() || endDate.getMillis() < dateTime1.getMillis()) {
                    result = false;
                } else {
                    result = true;
                }
            }
            else if((dateTime.getDayOfYear() > dateTime1.getDayOfYear() && dateTime.getMonthOfYear() >= dateTime1.getMonthOfYear() &&
                    dateTime.getYear() == dateTime1.getYear()) || dateTime.getYear() > dateTime1.getYear()
            || (dateTime.getDayOfYear() == dateTime1.getDayOfYear() && dateTime.getMonthOfYear() == dateTime1.getMonthOfYear() &&
                            dateTime.getYear() == dateTime1.getYear())){

                // A start on a later day of the current year, or in a later year, always gives
                // true, because both arms of this if set true.
                if ((dateTime.getHourOfDay() <= dateTime1.getHourOfDay()) ){
                    result = dateTime.getHourOfDay() <= dateTime1.getHourOfDay();
                }
                else {
                    result = true;
                }
            }
            else if (dateTime.isBefore(dateTime1)){
                // Any start that matches no branch above and is not before now keeps the initial
                // false.
                result = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Clamps startTime so it is never more than one year in the past. A start two years ago
     * returns the instant exactly one year before now; a start last week is returned unchanged.
     */
    public static long getScheduleMeetingTime(long startTime) {
        long result;
        try {
            Date startDate = new Date(startTime);

            Date caldate = new Date();
            // The deprecated Date.getYear and setYear work in years offset from 1900; the
            // subtraction still moves the clock back exactly one calendar year.
            caldate.setYear(caldate.getYear() - 1);
            result = startDate.before(caldate) ? caldate.getTime() : startDate.getTime();

        } catch (Exception e) {
            e.printStackTrace();
            result = 0;
        }
        return result;
    }

    /**
     * Returns false while the scheduled time plus one hour is still at or after now, and true once
     * that hour has passed. Example: scheduled 10:00 and now 10:30 gives 11:00 >= 10:30, so false;
     * at 11:05 it gives true.
     */
    public static boolean getScheduleMeetTime(String schedule) {
        boolean result = true;
        Calendar calendar = null;
        try {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(DateAndTime.server_format.parse(schedule).getTime());
            calendar.add(Calendar.HOUR_OF_DAY, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The comparison includes equality, so at exactly one hour after the schedule the result
        // is still false.
        return calendar.getTimeInMillis() >= System.currentTimeMillis() ? false : result;
    }

    /**
     * Same one-hour window as the String overload, but it takes epoch milliseconds and so does not
     * depend on server_format's zone.
     */
    public static boolean getScheduleMeetTime(long logScheduleTime) {
        boolean result = true;
        Calendar calendar = null;
        try {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(logScheduleTime);
            calendar.add(Calendar.HOUR_OF_DAY, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar.getTimeInMillis() >= System.currentTimeMillis() ? false : result;
    }

    /**
     * Parses the dd-MM-yyyy hh:mma form with the current preference locale; the locale matters
     * because the AM/PM marker must match that locale's symbols. Returns null when parsing fails.
     */
    public static Date getScheduleDateValue(String schduleStartAt) {

        initLocale();
        Date time = null;
        try {
            // A new formatter per call keeps this parse independent of the shared fmtDateAMPM
            // field.
            SimpleDateFormat fmtOut = new SimpleDateFormat(COMMON_DATE_AMPM_TIME_FORMAT, myLocale);
            time = fmtOut.parse(schduleStartAt);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;

    }

    /**
     * Same parse as getScheduleDateValue but returns epoch milliseconds, with 0 on a parse
     * failure.
     */
    public static long getLongCalDate(String dateString) {
        long dateLong = 0;

        try {
            initLocale();

            // Replaces the shared fmtDateAMPM field, so later users of that field see the current
            // preference locale.
            fmtDateAMPM = new SimpleDateFormat(COMMON_DATE_AMPM_TIME_FORMAT, myLocale);
            Date caldate = fmtDateAMPM.parse(dateString);
            dateLong = caldate.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateLong;
    }

    /**
     * Converts a server-pattern string to milliseconds, using whatever zone server_format last
     * had. The sentinel string gives 0, and so does a null input, because the NullPointerException
     * is caught.
     */
    public static long getDateLongCalendar(String result) {
        long logRetVal = 0;
        try {
            // "00-00-0000 00:00" is the placeholder that the conversion methods in this class
            // return on failure; it is skipped here so that it round-trips to 0.
            if (!result.equalsIgnoreCase("00-00-0000 00:00")) {
                Date caldate = new Date();
                caldate = DateAndTime.server_format.parse(result);
                logRetVal = caldate.getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return logRetVal;
    }

    /**
     * Reads the server string as UTC and writes it back in the device zone with the same pattern.
     * Example: "...T10:00:00Z" on a device at UTC+05:30 gives "...T15:30:00Z", and the trailing Z
     * stays because it is literal text.
     */
    public static String converToGMT(String milis) {
        String strRetDate = "00-00-0000 00:00";
        try {
            if ((Validator.isStringValid(milis)) && (!milis.equalsIgnoreCase("00-00-0000 00:00"))) {
                // The zone must be set before parse, since it decides which instant the digits
                // mean; the swap before format then changes only how that instant is written.
                DateAndTime.server_format.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = DateAndTime.server_format.parse(milis);
                // This leaves server_format on the device zone for every later caller that does
                // not set one.
                DateAndTime.server_format.setTimeZone(TimeZone.getDefault());
                strRetDate = DateAndTime.server_format.format(date);
            }
        } catch (Exception e) {
            strRetDate = "00-00-0000 00:00";
        }
        return strRetDate;
    }

    /**
     * Parses as UTC, zeroes the hour, minute and second through the deprecated Date setters, then
     * writes back in UTC. Leaves server_format on UTC.
     */
    public static String converToUTC(String milis) {
        String strRetDate = "00-00-0000 00:00";
        try {
            DateAndTime.server_format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = DateAndTime.server_format.parse(milis);
            // These setters work in the JVM default zone, not in UTC. At UTC+05:30,
            // "...T10:00:00Z" is 15:30 local; local midnight of that day is 18:30 UTC of the
            // previous day, and that is what gets formatted.
            date.setHours(0);
            date.setMinutes(0);
            date.setSeconds(0);
            strRetDate = DateAndTime.server_format.format(date);
        } catch (Exception e) {
            strRetDate = "00-00-0000 00:00";
        }
        return strRetDate;
    }

    /**
     * Same truncation as converToUTC, but parse and format both use whatever zone server_format
     * currently has. The time is zeroed in the JVM default zone.
     */
    public static String converWithoutUTC(String milis) {
        String strRetDate = "00-00-0000 00:00";
        try {
            // The result depends on the zone that the previous caller left on server_format; with
            // a null or bad input, the sentinel is returned.
            Date date = DateAndTime.server_format.parse(milis);
            date.setHours(0);
            date.setMinutes(0);
            date.setSeconds(0);
            strRetDate = DateAndTime.server_format.format(date);
        } catch (Exception e) {
            strRetDate = "00-00-0000 00:00";
        }
        return strRetDate;
    }

    /**
     * A value of 0 is treated as "no time" and gives the sentinel, so the epoch instant itself can
     * never be formatted here.
     */
    public static String converToGMT(long milis) {
        String strRetDate = "00-00-0000 00:00";
        try {
            if (milis != 0) {
                Date date = new Date(milis);
                // Sets the shared formatter to the device zone and leaves it there, which also
                // affects later server_format parses.
                DateAndTime.server_format.setTimeZone(TimeZone.getDefault());
                strRetDate = DateAndTime.server_format.format(date);
            }
        } catch (Exception e) {
            strRetDate = "00-00-0000 00:00";
            e.printStackTrace();
        }
        return strRetDate;
    }

    /**
     * Formats with server_format as-is, so the same milliseconds can give different text depending
     * on the zone another method last set.
     */
    public static String getCommonDateTimeLongFormat(long milis) {
        String ret = null;
        try {
            Date logDate1 = new Date(milis);
            ret = DateAndTime.server_format.format(logDate1);

        } catch (Exception e) {
            ret = null;
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Produces a day-month-year label such as "05-Mar-..." in the Joda default zone with the
     * default locale's month abbreviation; returns null if formatting throws.
     */
    public static String getCalendarDateTimeFormat(long milis) {
        String ret = null;
        try {
            DateTime dt = new DateTime(milis);
            dt.withHourOfDay(0);
            dt.withMinuteOfHour(0);
            dt.withSecondOfMinute(0);
            dt.withMillisOfSecond(0);
            // The pattern has no time fields, so only the calendar day of the instant appears in
            // the output.
            DateTimeFormatter commonDateTimeFormatter = DateTimeFormat.forPattern("dd-MMM-YYYY");
            ret = dt.toString(commonDateTimeFormatter);
        } catch (Exception e) {
            ret = null;
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Produces a yyyy-MM-dd key in the Joda default zone; the time of day does not appear in the
     * output.
     */
    public static String getCommonDateTimeFormatDB(long milis) {
        String ret = null;
        try {
            DateTime dt = new DateTime(milis);

            dt.withHourOfDay(0);
            dt.withMinuteOfHour(0);
            dt.withSecondOfMinute(0);
            dt.withMillisOfSecond(0);
            DateTimeFormatter commonDateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
            ret = dt.toString(commonDateTimeFormatter);
        } catch (Exception e) {
            ret = null;
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Delegates to toDatabaseLocalDateTimeAMPMString, so the output follows the current preference
     * locale and the device zone.
     */
    public static String getScheduleDateTimeFormat(long milis) {
        String ret = toDatabaseLocalDateTimeAMPMString(new Date(milis));
        return ret;
    }

    /**
     * Wraps System.currentTimeMillis; the catch block is never reached in practice, so the result
     * is the current epoch milliseconds.
     */
    public static long timeStampValue() {
        long lRetVal = 0;

        try {

            lRetVal = System.currentTimeMillis();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return lRetVal;
    }

    /**
     * Formats local midnight of the given day with server_format in its current zone; milliseconds
     * are left alone, but the pattern does not print them.
     */
    public static String getCommonDateTimeFormat(long milis) {
        String ret = null;
        try {
            Date logDate1 = new Date(milis);
            // Truncation happens in the JVM default zone, while the formatting zone is
            // server_format's, so the printed hour is 00 only when the two zones agree.
            logDate1.setHours(0);
            logDate1.setMinutes(0);
            logDate1.setSeconds(0);
            ret = DateAndTime.server_format.format(logDate1);

        } catch (Exception e) {
            ret = null;
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Parses a decimal millisecond string into a Date. Non-numeric text returns null, and so does
     * null, because Long.parseLong(null) throws NumberFormatException.
     */
    public static Date getDateByTime(String timeInMillisecond) {
        try {

            long lCurTime = Long.parseLong(timeInMillisecond);
            Date nowDate = new Date(lCurTime);

            return nowDate;
        } catch (NumberFormatException nfe) {
        }


        return null;
    }

    /**
     * Moves the start back 30 calendar days with Calendar.add, which carries into earlier months.
     * Example: day 31 of a 31-day month becomes day 1 of that month.
     */
    public static long getStartDateForMeets(long startDate) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(startDate);
            cal.add(Calendar.DAY_OF_MONTH, -30);
            return cal.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Gives the start of today in the device zone, but the MILLISECOND field keeps its current
     * value, so two calls differ in their last three digits.
     */
    public static Date getTodayTime() {

        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        // Calendar.set on these fields is lenient and is resolved when getTime is called.
        Date finalTime = c.getTime();
        return finalTime;
    }

    /**
     * Adds a fixed 86,400,000 ms, which is 24 × 60 × 60 × 1000, to today's truncated time; the
     * milliseconds are not zeroed, just as in getTodayTime.
     */
    public static Date getNextDayTime() {

        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);

        // The constant is computed in int arithmetic; 86,400,000 fits in int before it is added to
        // the long.
        long millis = c.getTime().getTime() + (24 * 60 * 60 * 1000);

        Date finalTime = new Date(millis);
        return finalTime;
    }

    /**
     * The month is zero-based as in Calendar, so ymdToDate(y, 0, 1) is the first of January.
     * Out-of-range values roll over leniently; for example month 12 becomes January of year y+1.
     */
    public static Date ymdToDate(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day, 0, 0, 0);
        return cal.getTime();
    }

    /**
     * Parses both server strings with server_format's current zone and builds "<hours><delimiter>
     * ,<minutes> <text>." from two looked-up strings. Example: 10:00 to 12:45 the next day is 26
     * h, so 26 % 24 = 2; it is 1,605 min, so 1,605 % 60 = 45.
     */
    public static String getDuration(String startTime, String endTime, Context context) {
        String ret = null;
        try {
            Date logDate1 = new Date();
            Date logDate2 = new Date();
            logDate1 = DateAndTime.server_format.parse(startTime);
            logDate2 = DateAndTime.server_format.parse(endTime);
            DateTime startDate = new DateTime(logDate1);
            DateTime endDate = new DateTime(logDate2);

            int days = Days.daysBetween(startDate, endDate).getDays();

            // The modulo drops whole days, so a 25-hour span prints the same hours as a 1-hour
            // span.
            int hours = Hours.hoursBetween(startDate, endDate).getHours() % 24;

            int minutes = Minutes.minutesBetween(startDate, endDate).getMinutes() % 60;

            int secs = Seconds.secondsBetween(startDate, endDate).getSeconds() % 60;

            String durationDelimitter = context.getResources().getString(R.string.CAL_ITEM_LBL11);
            String minutesText = context.getResources().getString(R.string.CAL_ITEM_LBL12);
            // Hours and minutes are recomputed here rather than taken from the locals; a reversed
            // range gives negative counts, and Java's % keeps the sign.
            ret = (((Hours.hoursBetween(startDate, endDate).getHours() % 24) + durationDelimitter) + " ," + ((Minutes.minutesBetween(startDate, endDate).getMinutes() % 60) + " " + minutesText + "."));

        } catch (Exception e) {
            ret = null;
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Today gets time only, using the system hour-format flag from AndroidUtils; any other day
     * gets an abbreviated numeric date with the year. DateUtils.isToday decides in the device
     * zone.
     */
    public static String getTimeLineFormatDate(Context context, long milis) {
        long now = milis;
        int flag;
        // FORMAT_NUMERIC_DATE has no effect without FORMAT_SHOW_DATE, so today's output is the
        // clock time alone.
        if (DateUtils.isToday(now)) {
            flag = AndroidUtils.getSystemHourFormat(context) | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NUMERIC_DATE;
        } else {
            flag = DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE
                    | DateUtils.FORMAT_SHOW_YEAR;
        }

        return DateUtils.formatDateTime(context, now, flag);
    }
    /**
     * Always shows an abbreviated numeric date with the year and no time, whatever the day.
     */
    public static String getFormatDate(Context context, long milis) {
        long now = milis;

        int flag = DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_NUMERIC_DATE;
        flag |= DateUtils.FORMAT_SHOW_DATE;
        flag |= DateUtils.FORMAT_SHOW_YEAR;
        return DateUtils.formatDateTime(context, now, flag);
    }

    /**
     * Shows the date, year and time with abbreviated names, so month text follows the context's
     * locale.
     */
    public static String getFormatDateTime(Context context, long milis) {
        long now = milis;

        int flag = DateUtils.FORMAT_ABBREV_ALL;
        flag |= DateUtils.FORMAT_SHOW_DATE;
        flag |= DateUtils.FORMAT_SHOW_YEAR;
        flag |= DateUtils.FORMAT_SHOW_TIME;
        return DateUtils.formatDateTime(context, now, flag);
    }

    /**
     * Maps the start's weekday, in the device zone, to the two-letter BYDAY codes of iCalendar
     * RRULE.
     */
    public static String getDayOfWeekInRRule(long startTime){
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(startTime);
        switch (startCal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                return "MO";
            case Calendar.TUESDAY:
                return "TU";
            case Calendar.WEDNESDAY:
                return "WE";
            case Calendar.THURSDAY:
                return "TH";
            case Calendar.FRIDAY:
                return "FR";
            case Calendar.SATURDAY:
                return "SA";
            case Calendar.SUNDAY:
                return "SU";
        }
        // All seven weekdays return inside the switch, so this line is reached only if DAY_OF_WEEK
        // holds a value outside them.
        return "SU";
    }

    /**
     * Parses with an arbitrary pattern in the default locale and zone. On failure it returns new
     * Date(0), the epoch, not null, so callers cannot tell a failure from an epoch value.
     */
    public static Date getDateWithPattern(String dateString, String pattern) {
        DateFormat formatter = new SimpleDateFormat(pattern);
        // The epoch default is kept only when parse throws ParseException; other exceptions, such
        // as a bad pattern, propagate.
        Date date = new Date(0);
        try {
            date = formatter.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Parses the server pattern in the device zone with a fresh formatter, so the shared
     * server_format zone plays no part; then it truncates to local midnight. Failure gives 0.
     */
    public static long getLongDate(String dateString) {
        // Building a new formatter per call avoids any zone left behind on the static
        // server_format.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        try {
            Date caldate = new Date();
            caldate = formatter.parse(dateString);
            caldate.setHours(0);
            caldate.setMinutes(0);
            caldate.setSeconds(0);
            return caldate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Parses day-first dd/MM/yyyy into local midnight milliseconds; for example "02/03/..." is the
     * 2nd day of the 3rd month. A failure gives 0.
     */
    public static long getLongTime(String dateString) {
        long dateLong = 0;
        try {
            DateFormat formatter;
            formatter = new SimpleDateFormat(formatDate);
            Date caldate = formatter.parse(dateString);
            dateLong = caldate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateLong;
    }

    /**
     * Same parse as getLongTime but returns the milliseconds as decimal text, with an empty string
     * instead of 0 on failure.
     */
    public static String getLongTimeString(String dateString) {
        long dateLong = 0;
        try {
            DateFormat formatter;
            formatter = new SimpleDateFormat(formatDate);
            Date caldate = formatter.parse(dateString);
            dateLong = caldate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return String.valueOf(dateLong);
    }

    /**
     * Uses the shared fmt1 field, whose locale depends on whether the constructor has run; null
     * input returns null.
     */
    public static String toCalendarLocalDateTimeString(Date date) {
        return date == null ? null : fmt1.format(date);

    }

    /**
     * Re-reads the preference locale on every call, so a language change applies without
     * rebuilding the shared fields.
     */
    public static String toDatabaseLocalDateTimeString(Date date) {
        initLocale();
        // This local fmt1 hides the static field of the same name, so the shared formatter is
        // untouched.
        SimpleDateFormat fmt1 = new SimpleDateFormat(COMMON_DATE_TIME_FORMAT, myLocale);
        return date == null ? null : fmt1.format(date);
    }

    public static String toDatabaseLocalDateTimeAMPMString(Date date) {
        initLocale();
        SimpleDateFormat fmt1 = new SimpleDateFormat(COMMON_DATE_AMPM_TIME_FORMAT, myLocale);
        return date == null ? null : fmt1.format(date);
    }

    /**
     * Same pattern as the local version, but printed in UTC, so the digits give the UTC wall clock
     * of the instant.
     */
    public static String toDatabaseUTCDateTimeString(Date date) {
        initLocale();
        SimpleDateFormat fmt1 = new SimpleDateFormat(COMMON_DATE_TIME_FORMAT, myLocale);
        fmt1.setTimeZone(TimeZone.getTimeZone("UTC"));
        return date == null ? null : fmt1.format(date);
    }

    /**
     * Builds its own UTC formatter, so the output is stable whatever zone server_format holds.
     * Example: 0 gives "1970-01-01T00:00:00Z".
     */
    public static String toServerFormat(long milis) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(new Date(milis));
    }

    /**
     * Returns 2 when both end and shifted start have passed, 0 when the start is within five
     * minutes or already passed, and 1 when it is further ahead. Failures return 0.
     */
    public static int getMeetingTime(String dateValue, String endDateValue) {
        int retVal = 0;
        try {

            Date time1 = new Date();
            server_format.setTimeZone(TimeZone.getDefault());
            time1 = DateAndTime.server_format.parse(dateValue);


            // Shifting the start five minutes earlier makes a meeting count as ongoing from 9:55
            // for a 10:00 start; setMinutes with a negative result carries into the previous hour.
            time1.setMinutes(time1.getMinutes() - 5);

            Date time2 = new Date();
            time2 = DateAndTime.server_format.parse(endDateValue);

            Date currDate = new Date();
            // The completed test runs first, so a past end wins over every other branch.
            if (time2.before(currDate) && time1.before(currDate)) {
                retVal = 2; // completed
            } else if (time1.before(currDate)) {
                retVal = 0; // ongoing
            } else if (time1.after(currDate))
                retVal = 1; // go to live
            else if (time1.equals(currDate))
                retVal = 0;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return retVal;
    }

    /**
     * Same three states as the String version without the five-minute lead: an exact start equal
     * to now falls to the else branch and gives 0.
     */
    public static int getMeetingTime(long start, long end) {
        int status = 0;
        try {

            Date time1 = new Date(start);
            Date time2 = new Date(end);
            Date currDate = new Date();
            if (time2.before(currDate) && time1.before(currDate)) {
                status = 2; // completed
            } else if (time1.after(currDate)) {
                status = 1; // go to live
            } else {
                status = 0; // ongoing
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Builds an instant in the device zone from zero-based month fields; milliseconds keep the
     * current value, so results for the same inputs differ below one second.
     */
    public static long scheduleDisplayTime(int hours, int min, int sec, int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        try {
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.DAY_OF_MONTH, day);
            cal.set(Calendar.HOUR_OF_DAY, hours);
            cal.set(Calendar.MINUTE, min);
            cal.set(Calendar.SECOND, sec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cal.getTimeInMillis();
    }

    /**
     * Same computation as scheduleDisplayTime, field for field.
     */
    public static long scheduleDateTime(int hours, int min, int sec, int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        try {
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.DAY_OF_MONTH, day);
            cal.set(Calendar.HOUR_OF_DAY, hours);
            cal.set(Calendar.MINUTE, min);
            cal.set(Calendar.SECOND, sec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cal.getTimeInMillis();
    }

    /**
     * Parses with server_format's current zone, truncates to local midnight and returns yyyy/MM/dd
     * from the shared fmtDate. Null or unparseable input returns null.
     */
    public static String convertoLocalCalendar(String timeInMilliSec) {
        if (timeInMilliSec != null) {
            try {
                Date caldate = new Date();
                caldate = DateAndTime.server_format.parse(timeInMilliSec);
                caldate.setHours(0);
                caldate.setMinutes(0);
                caldate.setSeconds(0);
                toCalendarLocalDateTimeString(caldate);
                return fmtDate.format(caldate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 0 is treated as "no date" and returns null; otherwise it formats the local calendar day as
     * yyyy/MM/dd.
     */
    public static String convertoLocalCalendar(long timeInMilliSec) {
        if (timeInMilliSec != 0) {
            try {
                Date caldate = new Date();
                caldate.setTime(timeInMilliSec);
                caldate.setHours(0);
                caldate.setMinutes(0);
                caldate.setSeconds(0);
                return fmtDate.format(caldate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * withZone keeps the same instant, so the returned value always equals milis when no exception
     * occurs; the lasting effect is that the Joda default zone is set to the JVM default.
     */
    public static long convertToLocale(long milis) {
        long ret = 0;
        try {
            DateTimeZone fmt = DateTimeZone.forTimeZone(TimeZone.getDefault());
            // This changes the process-wide Joda default, which every later new DateTime() and
            // unzoned formatter uses.
            DateTimeZone.setDefault(fmt);
            DateTime dt = new DateTime(milis);
            // Only the zone attached to the DateTime changes, not its millisecond value.
            dt = dt.withZone(fmt);
            ret = dt.getMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Today's times print as 24-hour HH:mm, and every other day, yesterday included, prints as
     * dd/MM/yyyy. Failures return null.
     */
    public static String formatToYesterdayOrToday(long milli) {

        String ret = null;

        try {

            DateTimeZone fmt = DateTimeZone.forTimeZone(TimeZone.getDefault());
            DateTimeZone.setDefault(fmt);
            DateTime date = new DateTime(milli);
            date = date.withZone(fmt);
            DateTime currCalendar = new DateTime(fmt);
            currCalendar = currCalendar.withZone(fmt);
            DateTime yesterDayCal = currCalendar.minusDays(1);
            yesterDayCal = yesterDayCal.withZone(fmt);

            // Get the representation for the date in different format.
            DateTimeFormatter fmtTime = DateTimeFormat.forPattern("HH:mm").withZone(fmt);
            DateTimeFormatter fmtDot = DateTimeFormat.forPattern("dd/MM/yyyy").withZone(fmt);

            // check and return formatted string
            if (date.toLocalDate().equals(currCalendar.toLocalDate())) {

                // toTimeOfDay yields a zone-less partial, and the HH:mm pattern needs only its
                // hour and minute.
                ret = fmtTime.print(date.toTimeOfDay());
            } else if (date.toLocalDate().equals(yesterDayCal.toLocalDate())) {
                ret = fmtDot.print(date);
            } else {
                ret = fmtDot.print(date);
            }
        } catch (Exception e) {
            ret = null;
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Same choice as formatToYesterdayOrToday, but today's time is printed as 12-hour hh:mm with a
     * locale AM/PM marker.
     */
    public static String formatToYesterdayOrTodayWithAMPM(long milli) {
        String ret = null;
        try {

            DateTimeZone fmt = DateTimeZone.forTimeZone(TimeZone.getDefault());
            DateTimeZone.setDefault(fmt);
            DateTime date = new DateTime(milli);
            date = date.withZone(fmt);
            DateTime currCalendar = new DateTime(fmt);
            currCalendar = currCalendar.withZone(fmt);
            DateTime yesterDayCal = currCalendar.minusDays(1);
            yesterDayCal = yesterDayCal.withZone(fmt);

            // Get the representation for the date in different format.
            DateTimeFormatter fmtTime = DateTimeFormat.forPattern("hh:mm aa").withZone(fmt);
            DateTimeFormatter fmtDot = DateTimeFormat.forPattern("dd/MM/yyyy").withZone(fmt);

            // check and return formatted string
            if (date.toLocalDate().equals(currCalendar.toLocalDate())) {

                // Example: 14:05 today prints as "02:05 PM" in an English default locale.
                ret = fmtTime.print(date.toLocalTime());
            } else if (date.toLocalDate().equals(yesterDayCal.toLocalDate())) {
                ret = fmtDot.print(date);
            } else {
                ret = fmtDot.print(date);
            }
        } catch (Exception e) {
            ret = null;
            e.printStackTrace();
        }

        return ret;

    }

    /**
     * Today prints the CAL_TITL_LBL text, a space and an hh:mma time; any other day prints the
     * time alone. Null or unparseable input returns an empty string.
     */
    public static String scheduleFormatToYesterdayOrToday(String date, Context context) {
        if (date != null) {
            try {
                DateTimeZone fmt = DateTimeZone.forTimeZone(TimeZone.getDefault());
                DateTimeZone.setDefault(fmt);
                // The quoted 'Z' is literal, so Joda reads the digits in its default zone, which
                // is the device zone just set above, not UTC.
                DateTimeFormatter df = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
                DateTime selected = df.parseDateTime(date);
                DateTime currCalendar = new DateTime();

                DateTime yesterDayCal = currCalendar.minusDays(1);

                DateTimeFormatter fmtTime = DateTimeFormat.forPattern("hh:mma").withZone(fmt);
                DateTimeFormatter fmtDot = DateTimeFormat.forPattern("dd/MM/yyyy");

                // Days are compared as Joda LocalDate values in the default zone, so the test
                // covers year, month and day.
                if (selected.toLocalDate().equals(currCalendar.toLocalDate()))
                    return (context.getResources().getString(R.string.CAL_TITL_LBL) + " " + fmtTime.print(selected));
                else if (selected.toLocalDate().equals(yesterDayCal.toLocalDate()))
                    return (fmtTime.print(selected));
                else
                    return (fmtTime.print(selected));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return "";
    }

    /**
     * Reads the string as UTC; a time whose day-of-month equals today's prints with the
     * CAL_TITL_LBL prefix, and any other prints as weekday plus time, such as "Tue 09:30AM".
     */
    public static String scheduleFormatToYesterdayOrTodayWithTime(String date, Context context) {
        if (date != null) {
            try {
                // Leaves server_format on UTC for later callers.
                server_format.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date selected = DateAndTime.server_format.parse(date);

                Date currCalendar = new Date();

                Date yesterDayCal = new Date();
                yesterDayCal.setDate(-1);

                SimpleDateFormat fmtTime = new SimpleDateFormat("hh:mma");
                SimpleDateFormat fmtDot = new SimpleDateFormat("EEE hh:mma");

                // Only Date.getDate, the day of month, is compared, so the same day number in
                // another month takes this branch too.
                if (selected.getDate() == currCalendar.getDate())
                    return (context.getResources().getString(R.string.CAL_TITL_LBL) + " " + fmtTime.format(selected));
                else if (selected.getDate() == yesterDayCal.getDate())
                    return (fmtDot.format(selected));
                else
                    return (fmtDot.format(selected));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return "";
    }

    /**
     * Prints hh:mm a for every non-zero input, whatever the day; 0 returns an empty string.
     */
    public static String scheduleFormatToWithoutYesterdayOrToday(long date, Context context) {
        if (date != 0) {
            try {
                DateTimeZone fmt = DateTimeZone.forTimeZone(TimeZone.getDefault());
                DateTimeZone.setDefault(fmt);
                DateTime selected = new DateTime(date);
                DateTime currCalendar = new DateTime();
                DateTime yesterDayCal = currCalendar.minusDays(1);

                DateTimeFormatter fmtTime = DateTimeFormat.forPattern("hh:mm a").withZone(fmt);
                DateTimeFormatter fmtDot = DateTimeFormat.forPattern("dd/MM/yyyy");

                // All three branches format the same way, so the output depends only on the time
                // of day.
                if (selected.toLocalDate().equals(currCalendar.toLocalDate()))
                    return (fmtTime.print(selected));
                else if (selected.toLocalDate().equals(yesterDayCal.toLocalDate()))
                    return (fmtTime.print(selected));
                else
                    return (fmtTime.print(selected));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return "";
    }

    /**
     * String form of the previous method: it parses the server pattern in the device zone and
     * prints only hh:mm a.
     */
    public static String scheduleFormatToWithoutYesterdayOrToday(String date, Context context) {
        if (date != null) {
            try {

                DateTimeZone fmt = DateTimeZone.forTimeZone(TimeZone.getDefault());
                DateTimeZone.setDefault(fmt);
                DateTimeFormatter df = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
                DateTime selected = df.parseDateTime(date);

                DateTime currCalendar = new DateTime();
                DateTime yesterDayCal = currCalendar.minusDays(1);

                DateTimeFormatter fmtTime = DateTimeFormat.forPattern("hh:mm a").withZone(fmt);
                DateTimeFormatter fmtDot = DateTimeFormat.forPattern("dd/MM/yyyy");

                if (selected.toLocalDate().equals(currCalendar.toLocalDate()))
                    return (fmtTime.print(selected));
                else if (selected.toLocalDate().equals(yesterDayCal.toLocalDate()))
                    return (fmtTime.print(selected));
                else
                    return (fmtTime.print(selected));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return "";
    }

    /**
     * Gives the localized Today string when the parsed day equals the current day in the device
     * zone; otherwise a date with weekday, year and abbreviated month from DateUtils.
     */
    public static String scheduleFormatToTodayOrOther(String date, Context context) {
        if (date != null) {
            try {
                DateTimeZone fmt = DateTimeZone.forTimeZone(TimeZone.getDefault());
                DateTimeZone.setDefault(fmt);
                DateTimeFormatter df = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
                DateTime selected = df.parseDateTime(date);
                DateTime currCalendar = new DateTime();
                currCalendar.minusDays(1);


                // currCalendar still holds the current time here, so the comparison is against
                // today's date.
                if (selected.toLocalDate().equals(currCalendar.toLocalDate()))
                    return (context.getString(R.string.Today));
                else
                    return (DateUtils.formatDateTime(context, selected.getMillis(), DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Millisecond version of getDuration, with the same "<hours mod 24><delimiter> ,<minutes mod
     * 60> <text>." output; it is not affected by server_format's zone.
     */
    public static String getDurationLong(long startTime, long endTime, Context context) {
        String ret = null;
        try {
            Date logDate1 = new Date(startTime);
            Date logDate2 = new Date(endTime);
            DateTime startDate = new DateTime(logDate1);
            DateTime endDate = new DateTime(logDate2);

            int days = Days.daysBetween(startDate, endDate).getDays();

            int hours = Hours.hoursBetween(startDate, endDate).getHours() % 24;

            int minutes = Minutes.minutesBetween(startDate, endDate).getMinutes() % 60;

            int secs = Seconds.secondsBetween(startDate, endDate).getSeconds() % 60;

            String durationDelimitter = context.getResources().getString(R.string.CAL_ITEM_LBL11);
            String minutesText = context.getResources().getString(R.string.CAL_ITEM_LBL12);

            // Example: 90 minutes gives 1 from 1 % 24 and 30 from 90 % 60.
            ret = (((Hours.hoursBetween(startDate, endDate).getHours() % 24) + durationDelimitter) + " ," + ((Minutes.minutesBetween(startDate, endDate).getMinutes() % 60) + " " + minutesText + "."));
        } catch (Exception e) {
            ret = null;
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Turns a server string into the AM/PM local form. A parse failure returns the input
     * unchanged, and a null input returns null.
     */
    public static String convertToLocal(String mDateStr) {

        try {
            Date date = new Date();

            // For the sentinel, date keeps new Date(), so the output is the current time in the
            // AM/PM form.
            if (!mDateStr.equalsIgnoreCase("00-00-0000 00:00"))
                date = server_format.parse(mDateStr);

            mDateStr = toDatabaseLocalDateTimeAMPMString(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mDateStr;
    }

    /**
     * The result is true when the parsed start is not after the parsed end, and false otherwise or
     * when either string fails to parse.
     */
    public static boolean canModifyTheMeet(String startDateAtGmt, String endDateAtGmt) {
        boolean status = false;
        try {

            Date time1 = new Date();
            time1.setMinutes(time1.getMinutes() - 5);
            time1 = server_format.parse(startDateAtGmt);

            Date currDate = new Date();
            Date time2 = new Date();
            time2 = server_format.parse(endDateAtGmt);

            // Both instants come from server_format in whatever zone it holds, which does not
            // change their order.
            if (time1.getTime() <= time2.getTime()) {
                if (time2.getTime() <= time2.getTime() || time1.getTime() <= System.currentTimeMillis()) {
                    status = true;
                } else {
                    status = false;
                }
            } else {
                status = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }


    /**
     * Return codes differ from getMeetingTime: 2 when both end and shifted start have passed, 1
     * when the shifted start has passed but the end has not, and 0 when the shifted start is still
     * ahead.
     */
    public static int getMeetingTimeLine(String dateValue, String endDateValue) {
        int retVal = 0;
        try {

            Date time1 = new Date();
            server_format.setTimeZone(TimeZone.getDefault());

            time1 = DateAndTime.server_format.parse(dateValue);
            time1.setMinutes(time1.getMinutes() - 5);
            Date time2 = new Date();
            time2 = DateAndTime.server_format.parse(endDateValue);
            Date currDate = new Date();

            // Traced through the nested tests: in the before branch, time1 is below now, so only
            // the time2 >= now test can fire, which gives 1. In the after branch, time1 >= now
            // holds, which gives 0.
            if (time2.before(currDate) && time1.before(currDate)) {
                retVal = 2; // completed
            } else if (time1.before(currDate)) {
                if (time1.getTime() == currDate.getTime()) {
                    if (time2.getTime() >= currDate.getTime())
                        retVal = 1;
                    else if (time2.getTime() >= currDate.getTime())
                        retVal = 0;
                    else
                        retVal = 2;
                } else if (time1.getTime() >= currDate.getTime())
                    retVal = 0;
                else if (time2.getTime() >= currDate.getTime())
                    retVal = 1;
                else if (time2.getTime() >= currDate.getTime())
                    retVal = 0;
                else
                    retVal = 2;

            } else if (time1.after(currDate)) {
                if (time1.getTime() == currDate.getTime()) {
                    if (time2.getTime() >= currDate.getTime())
                        retVal = 1;
                    else if (time2.getTime() >= currDate.getTime())
                        retVal = 0;
                    else
                        retVal = 2;
                } else if (time1.getTime() >= currDate.getTime())
                    retVal = 0;
                else if (time2.getTime() >= currDate.getTime())
                    retVal = 1;
                else if (time2.getTime() >= currDate.getTime())
                    retVal = 0;
                else
                    retVal = 2;

            } else if (time1.equals(currDate)) {
                if (time1.getTime() == currDate.getTime()) {
                    if (time2.getTime() >= currDate.getTime())
                        retVal = 1;
                    else if (time2.getTime() >= currDate.getTime())
                        retVal = 0;
                    else
                        retVal = 2;
                } else if (time1.getTime() >= currDate.getTime())
                    retVal = 0;
                else if (time2.getTime() >= currDate.getTime())
                    retVal = 1;
                else if (time2.getTime() >= currDate.getTime())
                    retVal = 0;
                else
                    retVal = 2;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return retVal;
    }
}
