/*
 * Gives the chat UI the chat server it talks to (ApplicationDelegate.setBizServerFactory).
 * Declared nowhere in the tree; written from its implementation SDKBizServerFactory.
 */
package com.belrazo.binder.ui.app;

public interface BizServerFactory {

    BizServerProvider getProvider();
}
