/*
 * One day cell of the shell's calendar strip (CalendarAdapter): its date (null for a blank cell)
 * and whether it is marked with a dot. Declared nowhere in the tree; written from its caller.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.calendar;

import java.util.Date;

public class CalendarEvent {

    private final Date date;
    private final boolean marked;

    public CalendarEvent(Date date, boolean marked) {
        this.date = date;
        this.marked = marked;
    }

    public Date getDate() {
        return date;
    }

    public boolean isMarked() {
        return marked;
    }
}
