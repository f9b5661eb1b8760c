/*
 * Extends BaseDTOControlFrame with two ints: a probing bandwidth in kbps and a probing period in
 * milliseconds. Both default to 0, and the setters accept any int, including negative ones.
 */
package com.zennotor.vcc.android.rest;

public class ProbeStartDTO extends BaseDTOControlFrame {
    /**
     * By the units in these names, multiplying the two gives the bits covered by one period. For
     * example, 500 kbps over 2000 ms is 1,000,000 bits.
     */
    private int ProbingBandwidthKbps;
    private int ProbingPeriodLengthMilliseconds;

	public int getProbingBandwidthKbps() {
		return ProbingBandwidthKbps;
	}

	public int getProbingPeriodLengthMilliseconds() {
		return ProbingPeriodLengthMilliseconds;
	}

	public void setProbingBandwidthKbps(int ProbingBandwidthKbps) {
		this.ProbingBandwidthKbps = ProbingBandwidthKbps;
	}

	public void setProbingPeriodLengthMilliseconds(int ProbingPeriodLengthMilliseconds) {
		this.ProbingPeriodLengthMilliseconds = ProbingPeriodLengthMilliseconds;
	}

	@Override
    public String toString() {
		return "ProbeStartDTO: [ProbingBandwidthKbps: " + this.ProbingBandwidthKbps + ", ProbingPeriodLengthMilliseconds: " + this.ProbingPeriodLengthMilliseconds + ", [" + super.toString() + "]]";
    }
}
