/*
 * Describes the main screen's tabs by index: each tab's layout, icon, title, fragment and class,
 * plus a tag per fragment class. onTabCreated reports each fragment once it has been made.
 */
package com.belrazo.binder.ui.provider;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

public interface MainTabsProvider {

    void initialize();

    @LayoutRes
    int getTabView(int index);

    @DrawableRes
    int getTabIcon(int index);

    CharSequence getTabTitle(int index);

    Fragment getTabFragment(int index);

    int getTabCount();

    String getFragmentTag(Class<? extends Fragment> fragmentClass);

    Class<? extends Fragment> getTabClass(int index);

    void onTabCreated(int index, Fragment fragment);

}
