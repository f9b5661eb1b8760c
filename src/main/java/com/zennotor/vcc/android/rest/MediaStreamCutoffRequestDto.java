/*
 * Names which media stream, audio, video or screen, a cutoff request targets.
 */
package com.zennotor.vcc.android.rest;

public class MediaStreamCutoffRequestDto {

    private MediaType StreamType;

    public MediaType getStreamType() {
        return StreamType;
    }

    public void setStreamType(final MediaType value) {
        StreamType = value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("MediaStreamCutoffRequestDto: [");
        // A request built without calling setStreamType prints "StreamType: null".
        sb.append("StreamType: ").append(StreamType).append(']');
        return sb.toString();
    }
}
