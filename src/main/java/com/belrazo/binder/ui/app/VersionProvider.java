/*
 * The version code and name the chat UI reports. Declared nowhere in the tree; written from
 * SDKVersionFactoryImpl and its callers.
 */
package com.belrazo.binder.ui.app;

public interface VersionProvider {

    int getVersionCode();

    String getVersionName();
}
