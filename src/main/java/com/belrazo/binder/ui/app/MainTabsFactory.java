/*
 * Gives the chat UI the tabs of its home screen (ApplicationDelegate.setMainTabsFactory, with
 * MainTabsFactoryImpl as the default). Declared nowhere in the tree; written from that
 * implementation.
 */
package com.belrazo.binder.ui.app;

import com.belrazo.binder.ui.provider.MainTabsProvider;

public interface MainTabsFactory {

    MainTabsProvider getMainTabs();
}
