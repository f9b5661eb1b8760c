/*
 * Holds proxy settings: host, port, protocol flags and optional credentials. They reach the SDK
 * through MxBinderSdk.reconnectWithProxy or through BinderSdkConfig.proxyConfig.
 */
package com.belrazo.isdk;

public class BinderSdkProxyConfig {
    public boolean httpEnabled;
    public boolean socket5Enabled;
    public boolean httpsEnabled;
    public boolean isSuccessed;
    public int tryCounts;
    public String proxy;
    public int port;
    public boolean authentication;
    public String name;
    public String pass;


    /**
     * Prints every field as name=[value], joined by commas. Booleans print as true or false, and
     * null strings print as null.
     */
    @Override
    public String toString()
    {
        StringBuilder builder  = new StringBuilder();
        builder.append("httpEnabled=[").append(httpEnabled).append("], ");
        builder.append("socket5Enabled=["). append(socket5Enabled).append("], ");
        builder.append("httpsEnabled=[").append(httpsEnabled).append("], ");
        builder.append("isSuccessed=[").append(isSuccessed).append("], ");
        builder.append("tryCounts=["). append(tryCounts).append("], ");
        builder.append("proxy=["). append(proxy).append("], ");
        builder.append("port=["). append(port).append("], ");
        builder.append("authentication=["). append(authentication).append("], ");
        builder.append("name=["). append(name).append("], ");
        builder.append("pass=["). append(pass).append("]");
        return builder.toString();
    }
}
