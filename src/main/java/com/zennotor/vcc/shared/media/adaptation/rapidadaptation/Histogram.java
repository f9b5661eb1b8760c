/*
 * Holds one row of adaptation statistics for JSON output through Gson: received, drawn and GUI
 * frame rates, plus the currentBwKbps and bwKbps values, keyed by x.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation;

import com.google.gson.annotations.SerializedName;

public class Histogram {

    /**
     * Each SerializedName key matches its field name, so renaming a Java field leaves the JSON
     * keys unchanged.
     */
    @SerializedName("x")
    private long x;

    @SerializedName("fpsReceived")
    private double fpsReceived;

    @SerializedName("fpsDrawn")
    private double fpsDrawn;

    @SerializedName("currentBwKbps")
    private double currentBwKbps;

    @SerializedName("bwKbps")
    private double bwKbps;

    @SerializedName("fpsGui")
    private double fpsGui;

    /**
     * The long arguments widen into double fields, so the JSON shows them with a fractional part,
     * such as 30.0.
     */
    public Histogram(long x, long fpsReceived, long fpsDrawn, long currentBwKbps, long bwKbps, long fpsGui) {
        this.x = x;
        this.fpsReceived = fpsReceived;
        this.fpsDrawn = fpsDrawn;
        this.currentBwKbps = currentBwKbps;
        this.bwKbps = bwKbps;
        this.fpsGui = fpsGui;
    }

    @Override
    public String toString() {
        return "AdaptationStatisticsEntry{" +
                "\nx=" + x +
                "fpsReceived=" + fpsReceived +
                "fpsDrawn=" + fpsDrawn +
                "currentBwKbps=" + currentBwKbps +
                "bwKbps=" + bwKbps +
                "fpsGui=" + fpsGui +
                '}' + "\n";
    }
}
