/*
 * A screen that gives its action bar configuration to its host activity (MXActivity asks its
 * fragments); declared nowhere in the tree, written from its callers.
 */
package com.belrazo.binder.ui.base;

public interface SimpleBarConfigurationFactory {

    SimpleBarConfiguration getBarConfiguration(boolean showBar);
}
