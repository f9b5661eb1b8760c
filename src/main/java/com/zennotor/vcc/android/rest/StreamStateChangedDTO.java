package com.zennotor.vcc.android.rest;

/** Control frame that tells the other side that a stream is streaming, paused or stopped. */
public class StreamStateChangedDTO extends BaseDTOControlFrame {

    private StreamState State;

    public StreamState getState() {
        return this.State;
    }

    public void setState(StreamState value) {
        this.State = value;
    }

    public StreamStateChangedDTO() {
    }

    @Override
    public String toString() {
        return "StreamStateChangedDTO: [State: " + this.State + ", [" + super.toString() + "]]";
    }
}
