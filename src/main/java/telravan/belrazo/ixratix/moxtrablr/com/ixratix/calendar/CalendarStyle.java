/*
 * The look of the shell's calendar strip (CalendarAdapter): the text sizes of a cell's day name,
 * day number and month, and the DateFormat patterns that each of them shows. Declared nowhere in
 * the tree; written from its caller.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.calendar;

public class CalendarStyle {

    private final float daySize;
    private final float dayNumberSize;
    private final float monthNumberSize;
    private final String formatDay;
    private final String formatDayNumber;
    private final String formatMonth;

    public CalendarStyle(float daySize, float dayNumberSize, float monthNumberSize,
                         String formatDay, String formatDayNumber, String formatMonth) {
        this.daySize = daySize;
        this.dayNumberSize = dayNumberSize;
        this.monthNumberSize = monthNumberSize;
        this.formatDay = formatDay;
        this.formatDayNumber = formatDayNumber;
        this.formatMonth = formatMonth;
    }

    public float getDaySize() {
        return daySize;
    }

    public float getDayNumberSize() {
        return dayNumberSize;
    }

    public float getMonthNumberSize() {
        return monthNumberSize;
    }

    public String getFormatDay() {
        return formatDay;
    }

    public String getFormatDayNumber() {
        return formatDayNumber;
    }

    public String getFormatMonth() {
        return formatMonth;
    }
}
