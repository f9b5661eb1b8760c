/*
 * Supplies the home screen's tabs by position. initialize fills a map from position to fragment
 * class, and the getters derive each tab's fragment, icon and title from the class stored at that
 * position. Tablets get a fixed order built here, while phones take the first five tabs from
 * PhoneTabsFactory. When a tab's fragment is created, onTabCreated records its tag under the same
 * position, which lets getFragmentTag map a class back to that tag. initialize must run before any
 * getter, or every lookup misses.
 */
package com.belrazo.binder.ui.home;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.R;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.call.uc.logs.TabCallLogsFragment;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.provider.MainTabsProvider;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.core.webapp.WebAppManagerFactory;
import com.belrazo.maintabs.BinderTabFragment;
import com.belrazo.binder.ui.home2.ShelfFragment;
import com.belrazo.calendar.MeetCalendarFragment;
import com.belrazo.highlights.HighlightsFragment;
import com.belrazo.portal.PortalFragment;
import com.belrazo.binder.ui.webapp.EmbeddedAppFragment;

import java.util.List;

public class HomeTabsProvider implements MainTabsProvider {

    /**
     * Both maps are keyed by tab position starting at 0; the 5 is only their initial capacity.
     */
    public SparseArray tabClasses = new SparseArray(5);
    public SparseArray tabTags = new SparseArray(5);

    /**
     * Walks the position keys and returns the tag stored for the first position whose class is
     * identical to tabClazz. Returns null if no position holds that class or no tag has been
     * recorded for it yet.
     */
    @Override
    public String getFragmentTag(Class tabClazz) {
        int n = tabClasses.size();
        for (int i = 0; i < n; i++) {
            int key = tabClasses.keyAt(i);
            Class tabClazz1 = (Class) tabClasses.get(key);
            if (tabClazz1 == tabClazz) {
                return (String) tabTags.get(key);
            }
        }
        return null;
    }

    @Override
    public Class getTabClass(int position) {
        return (Class) tabClasses.get(position);
    }

    @Override
    public int getTabCount() {
        return tabClasses.size();
    }

    /**
     * ShelfFragment is built through its newInstance(false) factory. Any other class goes through
     * Fragment.instantiate, which creates it by reflection using its no-argument constructor. An
     * empty position returns null.
     */
    @Override
    public Fragment getTabFragment(int index) {
        Class clazz = (Class) tabClasses.get(index);
        if (ShelfFragment.class == clazz) {
            return ShelfFragment.newInstance(false);
        } else if (clazz != null) {
            return Fragment.instantiate(ApplicationDelegate.getContext(), clazz.getName());
        }
        return null;
    }

    /**
     * Returns 0 for an empty position or an unlisted class, so in that case callers get no
     * drawable id.
     */
    @Override
    public int getTabIcon(int index) {
        Class clazz = (Class) tabClasses.get(index);


        if (clazz == BinderTabFragment.class) {
            return R.drawable.tab_timeline;
        } else if (clazz == HighlightsFragment.class) {
            return R.drawable.tab_flow;
        } else if (clazz == TabCallLogsFragment.class) {
            return R.drawable.tab_call;
        } else if (clazz == EmbeddedAppFragment.class) {
            return R.drawable.tab_portal;
        } else if (clazz == ShelfFragment.class) {
            return R.drawable.tab_categories;
        } else if (clazz == PortalFragment.class) {
            return R.drawable.tab_portal;
        } else if (clazz == MeetCalendarFragment.class) {
            return R.drawable.tab_calendar;
        }
        return 0;
    }

    /**
     * Titles are chosen by class rather than by position, so reordering the tabs needs no change
     * here; an unknown class gets an empty string.
     */
    @Override
    public CharSequence getTabTitle(int position) {
        Class clazz = (Class) tabClasses.get(position);
        if (clazz == BinderTabFragment.class) {
            return ApplicationDelegate.getString(R.string.Timeline);
        } else if (clazz == HighlightsFragment.class) {
            return ApplicationDelegate.getString(R.string.HighLights);
        } else if (clazz == TabCallLogsFragment.class) {
            return ApplicationDelegate.getString(R.string.Call);
        } else if (clazz == EmbeddedAppFragment.class) {
            return ApplicationDelegate.getString(R.string.Embedded_App);
        } else if (clazz == ShelfFragment.class) {
            return ApplicationDelegate.getString(R.string.Categories);
        } else if (clazz == PortalFragment.class) {
            return ApplicationDelegate.getString(R.string.Portal);
        } else if (clazz == MeetCalendarFragment.class) {
            return ApplicationDelegate.getString(R.string.Meet);
        }
        return "";
    }

    /**
     * Every tab uses the same custom layout, whatever its position.
     */
    @Override
    public int getTabView(int position) {
        return R.layout.tab_custom;
    }

    @Override
    public void initialize() {
        boolean isTablet = AndroidUtils.isTablet(ApplicationDelegate.getContext());
        boolean enabledCall = MyProfileInteractorImpl.getInstance().isSIPConfigured();
        boolean enabledCat = Flaggr.getInstance().isEnabled(R.bool.enable_categories);
        boolean enabledPortal = Flaggr.getInstance().isEnabled(R.bool.enable_portal);
        boolean enabledEmbeddedApp = WebAppManagerFactory.getInstance().getEmbeddedAppManager().isEnabled();

        // Positions 0 and 1 are fixed, and the rest are assigned in order with index++, so there
        // are no gaps. With only portal and categories enabled, the result is 2 Portal, 3 Meet, 4
        // Shelf. Tablets place Portal before Call, the reverse of the phone order.
        if (isTablet) {
            tabClasses.put(0, BinderTabFragment.class);
            tabClasses.put(1, HighlightsFragment.class);

            int index = 2;

            if (enabledPortal) {
                tabClasses.put(index++, PortalFragment.class);
            }

            if (enabledCall) {
                tabClasses.put(index++, TabCallLogsFragment.class);
            }

            if (enabledEmbeddedApp) {
                tabClasses.put(index++, EmbeddedAppFragment.class);
            }

            tabClasses.put(index++, MeetCalendarFragment.class);
            if (enabledCat) {
                tabClasses.put(index++, ShelfFragment.class);
            }
        } else {
            // Phones rebuild the shared factory list first so the current flags apply, then copy
            // its fragment classes in the same order.
            int index = 0;
            PhoneTabsFactory.getInstance().populateTabs();
            List<PhoneTabsFactory.TabInfo> visibleTabs = PhoneTabsFactory.getInstance().getVisibleTabs();
            for (PhoneTabsFactory.TabInfo visibleTab : visibleTabs) {
                tabClasses.put(index++, visibleTab.getFragmentClass());
            }
        }
    }


    /**
     * A null fragment leaves any tag already recorded for that position in place.
     */
    @Override
    public void onTabCreated(int index, Fragment fragment) {
        if (fragment != null) {
            tabTags.put(index, fragment.getTag());
        }
    }
}
