/*
 * Wraps a single IsAvailable flag, false until setIsAvailable is called, with a toString that
 * prints its current value.
 */
package com.zennotor.vcc.android.rest;

public class AdvancedCobrowsingDTO {
	private boolean IsAvailable;

	public boolean getIsAvailable() {
		return  IsAvailable;
	} 

	public void setIsAvailable(boolean isAvailable) {
		this.IsAvailable = isAvailable;
	} 

	@Override
	public String toString() {
		return "AdvancedCobrowsingDTO: [" +
			"IsAvailable: " + IsAvailable + "]";
		} 
	}
