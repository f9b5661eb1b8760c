/*
 * Records a probing interval as TimeStart and TimeEnd longs together with a BandwidthKbps value.
 * Nothing here checks that TimeEnd is not before TimeStart.
 */
package com.zennotor.vcc.android.rest;

public class ProbingRequest {
    private long TimeStart;
    private long TimeEnd;
    /**
     * This is a boxed Double rather than a double, so it is null when never set. Unboxing it
     * without a null check throws a NullPointerException.
     */
    private Double BandwidthKbps;

	public Double getBandwidthKbps() {
		return BandwidthKbps;
	}

	public long getTimeEnd() {
		return TimeEnd;
	}

	public long getTimeStart() {
		return TimeStart;
	}

	public void setBandwidthKbps(Double BandwidthKbps) {
		this.BandwidthKbps = BandwidthKbps;
	}

	public void setTimeEnd(long TimeEnd) {
		this.TimeEnd = TimeEnd;
	}

	public void setTimeStart(long TimeStart) {
		this.TimeStart = TimeStart;
	}

	@Override
    public String toString() {
        return "ProbingRequest: [TimeStart: " + this.TimeStart + ", TimeEnd: " + this.TimeEnd + ", BandwidthKbps: " + this.BandwidthKbps + "]";
    }
}
