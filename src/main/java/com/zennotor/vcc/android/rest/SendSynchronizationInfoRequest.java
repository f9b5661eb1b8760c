package com.zennotor.vcc.android.rest;

/** The offset of the client's clock from the server's. */
public class SendSynchronizationInfoRequest {
    private long TicksOffset;

    public SendSynchronizationInfoRequest() {
    }

    public long getTicksOffset() {
        return this.TicksOffset;
    }

    public void setTicksOffset(long value) {
        this.TicksOffset = value;
    }

    @Override
    public String toString() {
        return "SendSynchronizationInfoRequest: [" + "TicksOffset: " + this.TicksOffset + "]";
    }
}
