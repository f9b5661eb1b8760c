package com.zennotor.vcc.shared.communication;

import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

/** One packet waiting in an HTTP polling engine's send queue, with the content type it belongs to. */
public class HttpPollingSendQueueElement {
    private final byte[] bytes;
    private final TransmissionContentTypes contentType;

    public HttpPollingSendQueueElement(byte[] bytes, TransmissionContentTypes contentType) {
        this.bytes = bytes;
        this.contentType = contentType;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public TransmissionContentTypes getContentType() {
        return contentType;
    }
}
