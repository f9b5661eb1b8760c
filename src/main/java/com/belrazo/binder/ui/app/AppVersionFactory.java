/*
 * Gives the chat UI the version it reports (ApplicationDelegate.setVersionFactory). Declared
 * nowhere in the tree; written from its implementation SDKVersionFactoryImpl.
 */
package com.belrazo.binder.ui.app;

public interface AppVersionFactory {

    VersionProvider getVersionProvider();
}
