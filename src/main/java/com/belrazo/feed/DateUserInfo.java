/*
 * Holder pairing a date, a display label and an owning UserBinder; all three are set once in the
 * constructor and only read afterwards.
 */
package com.belrazo.feed;

import com.belrazo.binder.model.entity.UserBinder;

import java.util.Date;

public class DateUserInfo {

	private UserBinder owner;
	private Date date;
	private String label;

	public DateUserInfo(Date date, String label, UserBinder owner){
		this.date = date;
		this.label = label;
		this.owner = owner;
	}

	public Date getDate() {
		return date;
	}

	public String getLabel() {
		return label;
	}

	public UserBinder getOwner() {
		return owner;
	}
}
