/*
 * Keeps one shared, ordered list of the tabs the phone layout may show. populateTabs rebuilds it
 * from feature flags, and getVisibleTabs trims it to five. Each TabInfo pairs an icon, a title and
 * a fragment class, and can also carry a Starter callback and a priority that sets its sort order.
 * getVisibleTabs reads whatever list was last built, so it reflects the current flags only after
 * populateTabs has run.
 */
package com.belrazo.binder.ui.home;

import android.content.Context;
import android.os.Bundle;

import com.belrazo.binder.R;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.call.uc.logs.TabCallLogsFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.core.webapp.WebAppManagerFactory;
import com.belrazo.maintabs.BinderTabFragment;
import com.belrazo.binder.ui.home2.ShelfFragment;
import com.belrazo.calendar.MeetCalendarFragment;
import com.belrazo.highlights.HighlightsFragment;
import com.belrazo.portal.PortalFragment;
import com.belrazo.binder.ui.webapp.EmbeddedAppFragment;

import java.util.ArrayList;
import java.util.List;

public class PhoneTabsFactory {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and all callers
     * share one tabs list.
     */
    private static final PhoneTabsFactory instance = new PhoneTabsFactory();

    /**
     * Callback that opens a tab's screen through Navigator, given a context and an optional Bundle
     * of arguments.
     */
    public static interface Starter {
        public void start(Context context, Bundle bundle);
    }

    private static final Starter contactsStarter = new Starter() {
        @Override
        public void start(Context context, Bundle bundle) {
            Navigator.navigateToContacts(context, bundle);
        }
    };
    /**
     * Ignores the bundle and opens the calendar with false; categoriesStarter likewise ignores its
     * bundle and passes true.
     */
    private static final Starter calendarStarter = new Starter() {
        @Override
        public void start(Context context, Bundle bundle) {
            Navigator.navigateToCalendar(context, false);
        }
    };
    private static final Starter categoriesStarter = new Starter() {
        @Override
        public void start(Context context, Bundle bundle) {
            Navigator.navigateToCategories(context, true);
        }
    };
    /**
     * Raw list of TabInfo. Its insertion order is the tab order, since nothing in this class sorts
     * it.
     */
    private final List tabs = new ArrayList();

    private PhoneTabsFactory() {
    }

    public static PhoneTabsFactory getInstance() {
        return instance;
    }

    /**
     * The flags are read first, then the list is cleared and refilled, so repeated calls replace
     * the tabs rather than append to them. The order is Timeline and Highlights, then Call, Portal
     * and the embedded app when each is enabled, then Meet, then Categories when enabled.
     */
    public void populateTabs() {
        boolean enabledCall = MyProfileInteractorImpl.getInstance().isSIPConfigured();
        boolean enabledCat = Flaggr.getInstance().isEnabled(R.bool.enable_categories);
        boolean enabledPortal = Flaggr.getInstance().isEnabled(R.bool.enable_portal);
        boolean enabledEmbeddedApp = WebAppManagerFactory.getInstance().getEmbeddedAppManager().isEnabled();
        tabs.clear();
        tabs.add(new TabInfo(R.drawable.tab_timeline, ApplicationDelegate.getString(R.string.Timeline), BinderTabFragment.class, null));
        tabs.add(new TabInfo(R.drawable.tab_flow, ApplicationDelegate.getString(R.string.HighLights), HighlightsFragment.class, null));

        if (enabledCall) {
            tabs.add(new TabInfo(R.drawable.tab_call, ApplicationDelegate.getString(R.string.Call), TabCallLogsFragment.class, null));
        }

        if (enabledPortal) {
            tabs.add(new TabInfo(R.drawable.tab_portal, ApplicationDelegate.getString(R.string.Portal), PortalFragment.class, null));
        }

        if (enabledEmbeddedApp) {
            tabs.add(new TabInfo(R.drawable.tab_portal, ApplicationDelegate.getString(R.string.Portal),
                    EmbeddedAppFragment.class, null));
        }
        // Meet and Categories are the only tabs built with a settings icon, a Starter and a
        // nonzero priority (100 and 200).
        tabs.add(new TabInfo(R.drawable.tab_calendar, R.drawable.setting_meet, ApplicationDelegate.getString(R.string.Meet),
                MeetCalendarFragment.class, calendarStarter, 100));

        if (enabledCat) {
            tabs.add(new TabInfo(R.drawable.tab_categories, R.drawable.setting_categories, ApplicationDelegate.getString(R.string.Categories), ShelfFragment.class, categoriesStarter, 200));
        }
    }

    /**
     * Returns a new list, so callers can change it without touching the shared one. With every
     * flag on there are seven tabs, and subList(0, 5) keeps Timeline through the embedded-app tab
     * while dropping Meet and Categories.
     */
    public List getVisibleTabs() {
        if (tabs.size() > 5) {
            return new ArrayList(tabs.subList(0, 5));
        } else {
            return new ArrayList(tabs);
        }
    }

    /**
     * Inner class, so each instance holds a reference to its enclosing PhoneTabsFactory.
     */
    public class TabInfo implements Comparable {
        private int iconRes;
        private int settingIconRes;
        private CharSequence title;
        private Class fragmentClass;
        private Starter starter;
        private int priority;

        /**
         * The shorter constructors chain down to the full one, with settingIconRes and priority
         * defaulting to 0.
         */
        public TabInfo(int iconRes, CharSequence title, Class fragmentClass, Starter starter) {
            this(iconRes, 0, title, fragmentClass, starter);
        }

        public Class getFragmentClass() {
            return this.fragmentClass;
        }

        @Override
        public int compareTo(Object object) {
            TabInfo one = (TabInfo) object;
            return this.comparePriority(one);
        }

        public TabInfo(int iconRes, int settingIconRes, CharSequence title, Class fragmentClass, Starter starter) {
            this(iconRes, settingIconRes, title, fragmentClass, starter, 0);
        }

        /**
         * Orders tabs by descending priority. Comparing Categories (200) with Meet (100) returns
         * 100 - 200 = -100, so Categories sorts first; equal priorities give 0.
         */
        public int comparePriority(TabInfo object) {
            return object.priority - this.priority;
        }

        public TabInfo(int iconRes, int settingIconRes, CharSequence title, Class fragmentClass, Starter starter, int priority) {
            this.iconRes = iconRes;
            this.settingIconRes = settingIconRes;
            this.title = title;
            this.fragmentClass = fragmentClass;
            this.starter = starter;
            this.priority = priority;
        }
    }
}
