/*
 * The chat server's addresses, user agent, version and e-mail domain. Declared nowhere in the
 * tree; written from its implementation SDKBizServerFactory.BizServerProviderImpl.
 */
package com.belrazo.binder.ui.app;

public interface BizServerProvider {

    String getResourceServerCN();

    String getResourceServerUS();

    boolean isCrossDCEnabled();

    String getDomainUrl();

    String getWssUrl();

    String getUserAgent();

    int getVersionCode();

    String getDomainEmail();
}
