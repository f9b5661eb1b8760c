/*
 * Gathers the settings passed to MxBinderSdk.init: app name, cache and native library paths,
 * server domains, per-region resource URLs, push and subscription switches, and optional
 * certificate and proxy settings. All fields are public, and nothing here checks them, so callers
 * fill them in directly.
 */
package com.belrazo.isdk;

public class BinderSdkConfig {
    public String appName;
    public String cachePath;
    public String domainWss;
    public String domainUrl;

    public boolean isCrossDCEnable;
    public String domainResourceURL_CN;
    public String domainResourceURL_US;

    public BinderSdkCertConfig certConfig;

    public boolean isLongConnectionPushNotificationOff;
    public boolean isSubscriptionDataOff;

    public String domainEmail;

    public boolean hasProxy;
    /**
     * Read together with hasProxy. toString prints n/a whenever this is null, whatever hasProxy
     * says.
     */
    public BinderSdkProxyConfig proxyConfig;

    /**
     *  The native library directory.
     */

    public String nativeLibraryDir;

    /**
     * Lists fields as name=[value] pairs in declaration order, leaving out certConfig. A null
     * string field prints as null through StringBuilder.append.
     */
    @Override
    public String toString()
    {
        StringBuilder builder  = new StringBuilder();
        builder.append("appName=[").append(appName).append("], ");
        builder.append("cachePath=["). append(cachePath).append("], ");
        builder.append("domainWss=[").append(domainWss).append("], ");
        builder.append("domainUrl=[").append(domainUrl).append("], ");
        builder.append("isCrossDCEnable=["). append(isCrossDCEnable).append("], ");
        builder.append("domainResourceURL_CN=["). append(domainResourceURL_CN).append("], ");
        builder.append("domainResourceURL_US=["). append(domainResourceURL_US).append("], ");
        builder.append("isLongConnectionPushNotificationOff=["). append(isLongConnectionPushNotificationOff).append("], ");
        builder.append("isSubscriptionDataOff=["). append(isSubscriptionDataOff).append("], ");
        builder.append("domainEmail=[").append(domainEmail).append("], ");
        builder.append("hasProxy=["). append(hasProxy).append("], ");
        builder.append("proxy config=[").append( (proxyConfig == null)? "n/a" : proxyConfig.toString()).append("]");
        builder.append("nativeLibraryDir=[").append(nativeLibraryDir).append("]");
        return builder.toString();
    }

}
