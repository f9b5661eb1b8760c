package com.zennotor.vcc.android.rest;

/** The party's zero hour on the server, in ticks. */
public class SendSynchronizationInfoResponse {
    private long PartyZeroHourTicks;

    public SendSynchronizationInfoResponse() {
    }

    public long getPartyZeroHourTicks() {
        return this.PartyZeroHourTicks;
    }

    public void setPartyZeroHourTicks(long value) {
        this.PartyZeroHourTicks = value;
    }

    @Override
    public String toString() {
        return "SendSynchronizationInfoResponse: [" + "PartyZeroHourTicks: " + this.PartyZeroHourTicks + "]";
    }
}
