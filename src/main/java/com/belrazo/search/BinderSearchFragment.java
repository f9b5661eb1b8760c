/*
 * Hosts the search screen inside a binder. It reads the binder passed as the "entity" argument,
 * creates a BinderSearchPresenterImpl and acts as that presenter's view. The presenter pushes
 * counts back through the show methods, which rewrite the labels of the result tabs for messages,
 * pages and to-dos. When the search tag flag is on, they also rewrite the Mentions and Bookmarks
 * rows in the list. Order matters: onCreate sets up the presenter, onViewCreated builds the rows
 * before handing the view to the presenter, and onDestroy releases the presenter's interactors.
 */
package com.belrazo.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.search.binder.BinderSearchPresenter;
import com.belrazo.binder.ui.search.binder.BinderSearchView;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.feed.SearchTabItem;
import com.belrazo.mentions.BaseSearchFragment;
import com.belrazo.mentions.ItemListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * Search fragment for a binder.
 */
public class BinderSearchFragment extends BaseSearchFragment<BinderObject> implements BinderSearchView {

    private BinderSearchPresenter presenter;
    /**
     * mentionsItem, bookmarksItem and adapter exist only after setupTabs, which runs only when the
     * search tag flag is on.
     */
    private SearchTabItem mentionsItem;
    private SearchTabItem bookmarksItem;
    private ItemListAdapter adapter;

    /**
     * Builds the two fixed rows, Mentions and Bookmarks, into the inherited result list and routes
     * clicks on them.
     */
    private void setupTabs() {
        adapter = new ItemListAdapter(getContext());
        mentionsItem = new SearchTabItem(0, R.drawable.mentioned_me);
        mentionsItem.setTitle(ApplicationDelegate.getString(R.string.Mentions));
        adapter.add(mentionsItem);

        bookmarksItem = new SearchTabItem(1, R.drawable.favorites_items);
        bookmarksItem.setTitle(ApplicationDelegate.getString(R.string.Bookmarks));
        adapter.add(bookmarksItem);

        resultListView.setAdapter(adapter);
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Dispatches on the row id. Ids other than 0 and 1 are ignored.
                int index = (int) id;
                switch (index) {
                    case 0:
                        openMentions();
                        break;
                    case 1:
                        openBookmarks();
                        break;
                }
            }
        });

    }

    @Override
    public List getTabFragments() {
        List<Fragment> ret = new ArrayList<>();
        SearchMessagesFragment m = new SearchMessagesFragment();
        m.setArguments(buildEntityArgs());
        ret.add(m);

        BinderSearchResultFragment s = new BinderSearchResultFragment();
        s.setArguments(buildEntityArgs());
        ret.add(s);

        if(Flaggr.getInstance().isEnabled(R.bool.enable_search_todo)) {
            BinderSearchHandler nf = new BinderSearchHandler();
            nf.setArguments(buildEntityArgs());
            ret.add(nf);
        }

        return ret;
    }

    @Override
    public int[] getTabTitleResIds() {
        // Always returns three titles, even when getTabFragments returns only two fragments.
        return new int[]{R.string.Messages, R.string.Pages, R.string.To_Do_};
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is always created, but initialize runs only when the "entity" argument
        // unwraps to a BinderObjectVO.
        presenter = new BinderSearchPresenterImpl();
        Bundle bundle = getArguments();
        if(bundle != null) {
            Object parcelable = Parcels.unwrap(bundle.getParcelable("entity"));
            if (parcelable instanceof BinderObjectVO) {
                BinderObject binderObject = ((BinderObjectVO) parcelable).toBinderObject();
                setEntity(binderObject);
                // initialize presenter with the binder object
                presenter.initialize(binderObject);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Releases the presenter's mentions and favorites interactors before the fragment is
        // destroyed.
        if (presenter != null) {
            presenter.cleanup();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The presenter call at the end of this method blocks for up to 3000 ms while the mention
        // and favorite counts load.
        super.onViewCreated(view, savedInstanceState);
        // The mention and bookmark count methods test the same flag, because the rows they update
        // exist only after this call. Building the rows before the presenter starts gives its
        // counts a place to land.
        if (Flaggr.getInstance().isEnabled(R.bool.enable_search_tag)) {
            setupTabs();
        }
        // onViewCreate
        presenter.onViewCreate(this);
    }

    @Override
    public void showMentionsCount(int count) {
        if (Flaggr.getInstance().isEnabled(R.bool.enable_search_tag)) {
            if (count > 0) {
                // With 3 mentions the row reads as the Mentions string followed by "(3)" with no
                // space, unlike the tab labels, which use a space. A count of zero restores the
                // plain title.
                mentionsItem.setTitle(String.format("%s(%d)", getString(R.string.Mentions), count));
            } else {
                mentionsItem.setTitle(ApplicationDelegate.getString(R.string.Mentions));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessagesResultCount(int count) {
        // Checks the tab count first, so a count that arrives before the tabs exist is dropped.
        if (resultTabs != null && resultTabs.getTabCount() > 0) {
            if (count > 0) {
                resultTabs.getTabAt(0).setText(String.format("%s (%d)", ApplicationDelegate.getString(R.string.Messages), count));
            } else {
                resultTabs.getTabAt(0).setText(ApplicationDelegate.getString(R.string.Messages));
            }
        }
    }

    @Override
    public void showPagesResultCount(int count) {
        if (resultTabs != null && resultTabs.getTabCount() > 1) {
            if (count > 0) {
                resultTabs.getTabAt(1).setText(String.format("%s (%d)", ApplicationDelegate.getString(R.string.Pages), count));
            } else {
                resultTabs.getTabAt(1).setText(ApplicationDelegate.getString(R.string.Pages));
            }
        }
    }

    @Override
    public void showStarredItemsCount(int count) {
        if (Flaggr.getInstance().isEnabled(R.bool.enable_search_tag)) {
            if (count > 0) {
                // Uses the same labelling as mentions, built by concatenation instead of format.
                bookmarksItem.setTitle(ApplicationDelegate.getString(R.string.Bookmarks) + "(" + count + ")");
            } else {
                bookmarksItem.setTitle(ApplicationDelegate.getString(R.string.Bookmarks));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showTodoResultCount(int count) {
        // Index 2 is the to-do tab. With fewer than three tabs, the count is dropped.
        if (resultTabs != null && resultTabs.getTabCount() > 2) {
            if (count > 0) {
                resultTabs.getTabAt(2).setText(String.format("%s (%d)", ApplicationDelegate.getString(R.string.To_Do_), count));
            } else {
                resultTabs.getTabAt(2).setText(ApplicationDelegate.getString(R.string.To_Do_));
            }
        }
    }

    @Override
    public void onSearch(String query, long beginTime, long endTime, int type) {
        // Search runs only through the presenter. Before onCreate the presenter is null and the
        // call is ignored.
        if (presenter != null) {
            presenter.search(query, beginTime, endTime, type);
        }
    }
}
