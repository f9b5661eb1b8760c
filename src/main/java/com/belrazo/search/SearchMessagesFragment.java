/*
 * Turns a binder search result into rows of the message results list, across two calls. A call
 * with insert false clears the list and, for a non-empty query, shows a loading row tagged with
 * the binder along with the progress bar. A call with insert true finds the parent row for the
 * binder and appends one checkable child row per discussion feed and per meeting transaction. It
 * then marks loading finished and shows either the list or the no-results view.
 */
package com.belrazo.search;

import android.text.TextUtils;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.feed.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Search messages fragment.
 */
public class SearchMessagesFragment extends BinderSearchFragment2 {

    @Override
    public void onBinderSearchRequestSuccess(List discussions, List pages,
                                             List pageItems, List todos, List meetTransactions,
                                             BinderObject binderObject, String query, boolean insert) {
        if (insert) {
            final ListItem parent = findItemByObject(binderObject);
            // Nothing is added when no parent row matches the binder or discussions is null. With
            // no parent row the loading row stays as it is; with null discussions loading ends and
            // the no-results view is shown.
            if (parent == null || (discussions == null)) {
                if (parent != null) {
                    parent.state = ListItem.ItemState.ItemLoaded;
                    adapter.getRootItem().state = ListItem.ItemState.ItemLoaded;
                    adapter.refreshRootItem();
                    adapter.notifyDataSetChanged();
                    loadingBar.setVisibility(View.GONE);
                    showEmptyView(true, R.string.no_matching_results_found);
                }
                return;
            }
            parent.state = ListItem.ItemState.ItemLoaded;
            // Children sit one level below the parent, whose badge count serves as its level. A
            // parent at 0 gives children at level 1.
            int level = parent.getBadgeCount() + 1;
            int pid = parent.getId();
            String title;
            List<ListItem> items = new ArrayList<>();
            // Ids continue from the adapter's next id and rise by one per child across both loops.
            // For example, three rows get 40, 41 and 42.
            int id = adapter.getResultCount();
            for (BinderFeed feed : (List<BinderFeed>) discussions) {
                // A missing actor, name or comment becomes an empty string, so the title never
                // contains "null".
                String firstName = feed.getActor() != null ? feed.getActor().getFirstName() : null;
                if (firstName == null) {
                    firstName = "";
                }
                String comment = feed.getBinderComment() != null ? feed.getBinderComment().getText() : null;
                if (comment == null) {
                    comment = "";
                }
                title = String.format("%s: %s", firstName, comment);
                ListItem item = new ListItem(id, title, true, false, pid, level, false);
                item.tag = feed;
                item.section = ListItem.ItemSection.SectionBinder;
                item.itemKind = ListItem.ItemType.ItemBinderFeed;
                item.state = ListItem.ItemState.ItemLoaded;
                item.setCheckable(true);
                // The formatted text goes only to the constructor. After this line, the item's
                // title field holds the query.
                item.title = query;
                item.parent = parent;
                // add to the list
                items.add(item);
                id++;
            }
            for (BinderTransaction transaction : (List<BinderTransaction>) meetTransactions) {
                String firstName = transaction.getCreator().getFirstName();
                title = firstName + ": " + transaction.getTitle();
                ListItem item = new ListItem(id, title, true, false, pid, level, false);
                item.tag = transaction;
                item.section = ListItem.ItemSection.SectionBinder;
                item.itemKind = ListItem.ItemType.ItemBinderTransaction;
                item.state = ListItem.ItemState.ItemLoaded;
                item.setCheckable(true);
                item.title = query;
                item.parent = parent;
                // add to the list
                items.add(item);
                id++;
            }
            // The parent's count is the number of child rows from both loops.
            parent.setCount(items.size());
            List<ListItem> listItems = adapter.getResultItems();
            listItems.addAll(items);
            // mark the loading item as loaded
            adapter.getRootItem().state = ListItem.ItemState.ItemLoaded;
            adapter.refreshRootItem();
            adapter.notifyDataSetChanged();
            loadingBar.setVisibility(View.GONE);
            // A list that holds only the loading row counts as empty and shows the no-results
            // message.
            if (!listItems.isEmpty() && !(listItems.size() == 1 &&
                    listItems.get(0) == adapter.getRootItem())) {
                showEmptyView(false, "");
            } else {
                showEmptyView(true, R.string.no_matching_results_found);
            }
        } else {
            
            adapter.clearResults();

            if(!TextUtils.isEmpty(query)) {
                adapter.resetResults();
                // The loading row keeps the binder and the loading state until the insert call
                // marks it loaded.
                adapter.getRootItem().tag = binderObject;
                adapter.getRootItem().state = ListItem.ItemState.ItemLoading;
                loadingBar.setVisibility(View.VISIBLE);
            } else {
                adapter.notifyDataSetChanged();
                loadingBar.setVisibility(View.GONE);
            }
        }
    }


}
