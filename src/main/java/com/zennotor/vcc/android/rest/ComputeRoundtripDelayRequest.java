package com.zennotor.vcc.android.rest;

/** Asks the server when it got the request and when it answered (time synchronization). */
public class ComputeRoundtripDelayRequest {
    private long RequestSendTimeTicks;

    public ComputeRoundtripDelayRequest() {
    }

    public long getRequestSendTimeTicks() {
        return this.RequestSendTimeTicks;
    }

    public void setRequestSendTimeTicks(long value) {
        this.RequestSendTimeTicks = value;
    }

    @Override
    public String toString() {
        return "ComputeRoundtripDelayRequest: [" + "RequestSendTimeTicks: " + this.RequestSendTimeTicks + "]";
    }
}
