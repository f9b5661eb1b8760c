package com.zennotor.vcc.shared.communication;

/**
 * The HTTP polling tunnels: the media one carries audio, video and screen together (see
 * HttpTransmissionContentContainer), the callback one the callback channel. The polling URL names
 * the tunnel by getValue.
 */
public enum HttpTransmissionContentTypes {
    Media,
    Callback;

    public String getValue() {
        return name();
    }
}
