/*
 * What the meeting calendar's presenter (com.belrazo.calendar.CalendarPresenterImpl) also declares itself to
 * be. Declared nowhere in the tree and called through by nothing in it, so it names no members.
 */
package com.belrazo.binder.ui.calendar;

public interface CalendarProvider {
}
