/*
 * Creates one HomeTabsProvider on first request and returns that same instance on every later
 * call.
 */
package com.belrazo.maintabs;

import com.belrazo.binder.ui.app.MainTabsFactory;
import com.belrazo.binder.ui.home.HomeTabsProvider;
import com.belrazo.binder.ui.provider.MainTabsProvider;

public class MainTabsFactoryImpl implements MainTabsFactory {
    private volatile MainTabsProvider mainTabsProvider;
    @Override
    public MainTabsProvider getMainTabs() {
        if (mainTabsProvider == null) {
            synchronized (HomeTabsProvider.class) {
                // The check under the lock stops a thread that waited from creating a second
                // provider.
                if (mainTabsProvider == null) {
                    mainTabsProvider = new HomeTabsProvider();
                }
            }
        }
        return mainTabsProvider;
    }
}
