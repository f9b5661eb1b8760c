package com.zennotor.vcc.android.rest;

/** Base of the control messages sent in a media channel's control frames. */
public class BaseDTOControlFrame {

    public BaseDTOControlFrame() {
    }

    @Override
    public String toString() {
        return "BaseDTOControlFrame";
    }
}
