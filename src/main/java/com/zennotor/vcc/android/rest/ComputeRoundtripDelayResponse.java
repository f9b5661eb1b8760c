package com.zennotor.vcc.android.rest;

/** The server's arrival and send times of a ComputeRoundtripDelayRequest. */
public class ComputeRoundtripDelayResponse {
    private long RequestArrivalTimeTicks;
    private long ResponseSendTimeTicks;

    public ComputeRoundtripDelayResponse() {
    }

    public long getRequestArrivalTimeTicks() {
        return this.RequestArrivalTimeTicks;
    }

    public void setRequestArrivalTimeTicks(long value) {
        this.RequestArrivalTimeTicks = value;
    }

    public long getResponseSendTimeTicks() {
        return this.ResponseSendTimeTicks;
    }

    public void setResponseSendTimeTicks(long value) {
        this.ResponseSendTimeTicks = value;
    }

    @Override
    public String toString() {
        return "ComputeRoundtripDelayResponse: [" + "RequestArrivalTimeTicks: " + this.RequestArrivalTimeTicks + ", ResponseSendTimeTicks: " + this.ResponseSendTimeTicks + "]";
    }
}
