/*
 * Stands in for the meeting engine transport's edge server entry (libmxtp), which the tree lacks:
 * the zone, address and ports that AudioProviderImpl reads from the server's list.
 */
package com.belrazo.mxtp;

public class EdgeServerInfo {
    public String avaiabilityZone;
    public String serverAddr;
    public int udpPort;
    public int tcpPort;
}
