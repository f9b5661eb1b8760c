/*
 * Holds either a date with an all-day flag or only a checked flag. Each constructor sets just its
 * own fields, so the others keep their defaults.
 */
package com.belrazo.feed;

import java.util.Date;

public class TimedFlag {

	private Date date;
	private boolean checked = false;
	private boolean allDay;

	public TimedFlag(Date date, boolean allDay) {
		this.date = date;
		this.allDay = allDay;
	}

	/**
	 * The date stays null and allDay stays false here.
	 */
	public TimedFlag(boolean checked) {
		this.checked = checked;
	}

	public Date getDate() {
		return date;
	}

	public boolean isChecked() {
		return checked;
	}

	public boolean isAllDay() {
		return allDay;
	}
}
