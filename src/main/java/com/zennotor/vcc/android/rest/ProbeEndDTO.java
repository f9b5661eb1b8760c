/*
 * Extends BaseDTOControlFrame with one int, LastPid, which defaults to 0. toString nests the base
 * class's text inside brackets.
 */
package com.zennotor.vcc.android.rest;

public class ProbeEndDTO extends BaseDTOControlFrame {
    private int LastPid;

	public int getLastPid() {
		return LastPid;
	}

	public void setLastPid(int LastPid) {
		this.LastPid = LastPid;
	}

	@Override
    public String toString() {
        return "ProbeEndDTO: [LastPid: " + this.LastPid + ", [" + super.toString() + "]]";
    }
}
