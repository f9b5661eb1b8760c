/*
 * Stands in for the meeting engine transport's connection settings (libmxtp), which the tree
 * lacks: the conference id, token, server address and ports, the caller's roster id and zone that
 * the audio, video and screen-share providers fill in, and the edge servers added to them.
 */
package com.belrazo.mxtp;

import java.util.ArrayList;
import java.util.List;

public class TPConfig {
    public String meetId;
    public String token;
    public String serverAddr;
    public String serverUrl;
    public String rosterId;
    public String zone;
    public int udpPort;
    public int tcpPort;
    public final List<EdgeServerInfo> edgeServers = new ArrayList<>();

    public void addEdgeServer(EdgeServerInfo edgeServer) {
        edgeServers.add(edgeServer);
    }
}
