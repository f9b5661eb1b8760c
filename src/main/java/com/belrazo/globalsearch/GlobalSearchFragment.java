/*
 * Runs the global search screen on top of BaseSearchFragment. onCreate builds a
 * GlobalSearchPresenterImpl, onViewCreated attaches this fragment as the presenter's view, and
 * onDestroy tears the presenter down. Keyword searches from the base class arrive in onSearch and
 * go to the presenter, which calls back into the show*Count methods to relabel result tabs or
 * shortcut rows, and into jumpToFeed to open a feed. When the global-search-tag flag is on, a
 * shortcut list of Mentions, Favorites and, optionally, To-Dos fills resultListView, and taps go
 * through the static on*Tab helpers to the base class's open methods.
 */
package com.belrazo.globalsearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.search.global.GlobalSearchPresenter;
import com.belrazo.binder.ui.search.global.GlobalSearchResultFragment;
import com.belrazo.binder.ui.search.global.GlobalSearchView;
import com.belrazo.binder.ui.todo.MyTodoActivity;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.feed.SearchTabItem;
import com.belrazo.mentions.BaseSearchFragment;
import com.belrazo.mentions.ItemListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GlobalSearchFragment extends BaseSearchFragment<UserObject> implements GlobalSearchView {

    /**
     * Null before onCreate and after onDestroy, so every use outside onViewCreated checks it
     * first.
     */
    private GlobalSearchPresenter presenter;
    /**
     * Kept so showMentionsCount can retitle this row and refresh the adapter.
     */
    private SearchTabItem mentionsItem;
    private SearchTabItem favoritesItem;
    /**
     * Stays null unless setupTabs ran, and the count callbacks use that to skip work.
     */
    private ItemListAdapter tabAdapter;

    public GlobalSearchFragment() {
    }

    public static GlobalSearchFragment newInstance() {
        GlobalSearchFragment fragment = new GlobalSearchFragment();
        return fragment;
    }

    private void setupTabs() {
        // Builds the shortcut rows with ids 0, 1 and 3; the click listener below switches on those
        // same ids.
        tabAdapter = new ItemListAdapter(getContext());

        mentionsItem = new SearchTabItem(0, R.drawable.mentioned_me);
        mentionsItem.setTitle(ApplicationDelegate.getString(R.string.Mentions));
        tabAdapter.add(mentionsItem);

        favoritesItem = new SearchTabItem(1, R.drawable.favorites_items);
        favoritesItem.setTitle(ApplicationDelegate.getString(R.string.Favorited_Items));
        tabAdapter.add(favoritesItem);

        // The to-do row needs both branding support and its own flag, so a list can hold only two
        // rows.
        if (Branding.getInstance().hasTodo() && Flaggr.getInstance().isEnabled(R.bool.enable_todo_tag_in_search)) {
            SearchTabItem todoItem = new SearchTabItem(3, R.drawable.search_todo_item);
            todoItem.setTitle(ApplicationDelegate.getString(R.string.My_To_Dos));
            tabAdapter.add(todoItem);
        }

        // Replaces whatever adapter the base class had on resultListView with the shortcut rows.
        resultListView.setAdapter(tabAdapter);
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Branches on the row id, not the position, so the to-do row maps to case 3 in
                // every layout; any other id does nothing.
                switch ((int) id) {
                    case 0:
                        onMentionsTab(GlobalSearchFragment.this);
                        break;
                    case 1:
                        onFavoritesTab(GlobalSearchFragment.this);
                        break;
                    case 3:
                        onTodoTab(GlobalSearchFragment.this);
                        break;
                }
            }
        });
    }

    /**
     * If the provider's user agent matches the one literal below, the dedicated to-do activity
     * opens; otherwise it falls back to the base class's results page.
     */
    private void openTodoList() {
        // Only this user agent opens the dedicated to-do screen
        if ("Acme Android".equals(ApplicationDelegate.getInstance().getBizServerFactory().getProvider().getUserAgent())) {
            // Hides the keyboard bound to the base class's input field before leaving the screen.
            AndroidUtils.hideSoftKeyboard(getContext(), super.keywordInput);
            UIDevice.showAdaptiveUI(getContext(), MyTodoActivity.class, null, null, true);
            return;
        }

        openResultsPage();
    }

    /**
     * The list is built fresh on each call, with the search-result page always first and the
     * contacts page only when the member-search flag is on.
     */
    @Override
    public List getTabFragments() {
        ArrayList fragments = new ArrayList();
        fragments.add(new GlobalSearchResultFragment());
        if (Flaggr.getInstance().isEnabled(R.bool.enable_search_member)) {
            fragments.add(new ContactSearchFragment());
        }

        return fragments;
    }

    @Override
    public int[] getTabTitleResIds() {
        int[] res = {R.string.Binders, R.string.Contacts};
        return res;
    }

    @Override
    public void onSearch(String keyword, long cursorTime, long cursorID, int queryScope) {
        // Searches that arrive after onDestroy are dropped rather than sent to a released
        // presenter.
        if (presenter != null) {
            presenter.search(keyword, cursorTime, cursorID, queryScope);
        }
    }

    @Override
    public void jumpToFeed(BinderFeed feed) {
        // Opens the search result inside the feed's own binder, passing the feed itself so the
        // target screen can find the item.
        Navigator.navigateToSearchResult(getActivity(), null, feed.getBinderId(), 0, feed, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hands the signed-in user to the base class as the entity it searches for.
        super.setEntity(MyProfileInteractorImpl.getInstance().getCurrentUser());

        presenter = new GlobalSearchPresenterImpl();
        // The presenter takes no parameters, so null is passed; this creates its interactors and
        // registers it on the event bus.
        presenter.initialize(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Cleanup unregisters the presenter from the bus, so no event reaches this fragment after
        // it is destroyed.
        if (presenter != null) {
            presenter.cleanup();
            presenter = null;
        }

        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The shortcut list is built only under this flag; otherwise tabAdapter stays null.
        if (Flaggr.getInstance().isEnabled(R.bool.enable_global_search_tag)) {
            setupTabs();
        }

        // Must run before any search, because the presenter's search throws IllegalStateException
        // while it has no view.
        presenter.onViewCreate(this);
    }

    @Override
    public void showMentionsCount(int count) {
        // Without the shortcut list there is no row to update.
        if (tabAdapter == null) {
            return;
        }

        if (count > 0) {
            mentionsItem.setTitle(String.format("%s (%d)", ApplicationDelegate.getString(R.string.Mentions), count));
        } else {
            mentionsItem.setTitle(ApplicationDelegate.getString(R.string.Mentions));
        }
        tabAdapter.notifyDataSetChanged();
    }

    @Override
    public void showStarredItemsCount(int count) {
        // Same guard as for mentions: no adapter means the favorites row was never built.
        if (tabAdapter == null) {
            return;
        }

        if (count > 0) {
            favoritesItem.setTitle(String.format("%s (%d)", ApplicationDelegate.getString(R.string.Favorited_Items), count));
        } else {
            favoritesItem.setTitle(ApplicationDelegate.getString(R.string.Favorited_Items));
        }
        tabAdapter.notifyDataSetChanged();
    }

    @Override
    public void showBindersResultCount(int count) {
        // Tab 0 carries the binders label. For example, a count of 12 gives "Binders (12)", and 0
        // or less restores the plain title.
        if (resultTabs != null && resultTabs.getTabCount() > 0) {
            if (count > 0) {
                resultTabs.getTabAt(0).setText(String.format("%s (%d)", ApplicationDelegate.getString(R.string.Binders), count));
            } else {
                resultTabs.getTabAt(0).setText(ApplicationDelegate.getString(R.string.Binders));
            }
        }
    }

    @Override
    public void showContactsResultCount(int count) {
        // Checks for a second tab because that is the only tab this method relabels.
        if (resultTabs != null && resultTabs.getTabCount() > 1) {
            if (count > 0) {
                resultTabs.getTabAt(1).setText(String.format("%s (%d)", ApplicationDelegate.getString(R.string.Contacts), count));
            } else {
                resultTabs.getTabAt(1).setText(ApplicationDelegate.getString(R.string.Contacts));
            }
        }
    }

    /**
     * These static helpers receive the fragment explicitly, so the anonymous click listener can
     * reach the base class's open methods through it.
     */
    public static void onFavoritesTab(GlobalSearchFragment fragment) {
        fragment.openBookmarks();
    }

    public static void onMentionsTab(GlobalSearchFragment fragment) {
        fragment.openMentions();
    }

    public static void onTodoTab(GlobalSearchFragment fragment) {
        fragment.openTodoList();
    }
}
