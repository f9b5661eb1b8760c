/*
 * A screen that gives its bottom bar configuration to its host activity (MXActivity asks its
 * fragments, telling whether the screen is the root); declared nowhere in the tree, written from
 * its caller.
 */
package com.belrazo.binder.ui.base;

public interface SimpleBottomBarConfigurationFactory {

    SimpleBottomBarConfiguration getBottomBarConfiguration(boolean isRootView);
}
