/*
 * Stands in for the chat engine transport's proxy description (libmxtp), which the tree lacks:
 * the host, port, credentials and protocols that MXProxyInfoUtil fills in.
 */
package com.belrazo.mxtp;

public class NetworkProxy {
    public String proxy;
    public int port;
    public String name;
    public String pass;
    public boolean authorization;
    public boolean httpEnabled;
    public boolean httpsEnabled;
    public boolean socket5Enabled;
}
