package com.zennotor.vcc.shared.highavailability;

/** Where the media server listens: its host name and media port. */
public class MediaServerInfo {
    public final String serverName;
    public final int mediaPort;

    public MediaServerInfo(String serverName, int mediaPort) {
        this.serverName = serverName;
        this.mediaPort = mediaPort;
    }

    @Override
    public String toString() {
        return "MediaServerInfo{" + serverName + ":" + mediaPort + "}";
    }
}
