/*
 * Pairs a MediaType stream type with a readiness flag; the flag is false and the type null until
 * set, and both print as stored.
 */
package com.zennotor.vcc.android.rest;

public class ClientPlayerReadinessDto {
    private boolean IsReady;
    private MediaType StreamType;

    public boolean getIsReady() {
        return IsReady;
    }

    public MediaType getStreamType() {
        return StreamType;
    }

    public void setIsReady(boolean isReady) {
        IsReady = isReady;
    }

    public void setStreamType(MediaType mediaType) {
        StreamType = mediaType;
    }

    @Override
    public String toString() {
        return "ClientPlayerReadinessDto: [StreamType: " + StreamType + ", IsReady: " + IsReady + "]";
    }
}
