/*
 * Holds one bandwidth estimate sample: a bandwidth value in the field named Kbps, a slope, and a
 * timestamp.
 */
package com.zennotor.vcc.android.rest;

public class BwEstimate {
    /**
     * Boxed Double, so the value may be null when unset. Unboxing it into a double would then
     * throw a NullPointerException.
     */
    private Double BandwidthKbps;
    private Double Slope;
    /**
     * Primitive long, so an unset timestamp reads as 0 rather than null.
     */
    private long TimeStamp;

    public BwEstimate() {
    }

    public Double getBandwidthKbps() {
        return this.BandwidthKbps;
    }

    public Double getSlope() {
        return this.Slope;
    }

    public long getTimeStamp() {
        return this.TimeStamp;
    }

    public void setBandwidthKbps(Double BandwidthKbps) {
        this.BandwidthKbps = BandwidthKbps;
    }

    public void setSlope(Double Slope) {
        this.Slope = Slope;
    }

    public void setTimeStamp(long TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    @Override
    public String toString() {
        return "BwEstimate: [TimeStamp: " + this.TimeStamp + ", BandwidthKbps: " + this.BandwidthKbps + ", Slope: " + this.Slope + "]";
    }
}
