/*
 * Renders a binder search into the shared result list in two phases, driven by the isCompleted
 * flag. The first call comes when a search starts. It clears the adapter and then either stops on
 * an empty keyword or marks the root row as loading for the given binder. The completion call
 * finds that root row by its binder tag and appends one child row for each matching page and file.
 * It then chooses between the list and the no-results view.
 */
package com.belrazo.search;

import android.text.TextUtils;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.feed.ListItem;

import java.util.ArrayList;
import java.util.List;

public class BinderSearchResultFragment extends BinderSearchFragment2 {

    @Override
    public void onBinderSearchRequestSuccess(List<BinderFeed> feeds, List<BinderPage> pages,
            List<BinderFile> files, List<BinderTodo> todos, List<BinderTransaction> transactions,
            BinderObject binder, String keyword, boolean isCompleted) {
        // In the start phase clearResults runs first, so rows from a previous keyword are dropped
        // before anything else happens.
        if (!isCompleted) {
            adapter.clearResults();
            if (TextUtils.isEmpty(keyword)) {
                adapter.notifyDataSetChanged();
                loadingBar.setVisibility(View.GONE);
                return;
            }
            adapter.resetResults();
            // Tagging the root row with the binder is what lets findItemByObject locate it in the
            // completion call below.
            adapter.getRootItem().tag = binder;
            adapter.getRootItem().state = ListItem.ItemState.ItemLoading;
            loadingBar.setVisibility(View.VISIBLE);
            return;
        }

        ListItem binderItem = findItemByObject(binder);
        // If no row carries this binder as its tag, or no page list came back, the results are
        // ignored and the loading bar is left as it is.
        if (binderItem == null || pages == null) {
            return;
        }

        binderItem.state = ListItem.ItemState.ItemLoaded;
        // All children share one index and one parent id. Their ids continue from the current
        // result count, so with a count of 1, two pages and one file get ids 1, 2 and 3.
        int index = binderItem.getBadgeCount() + 1;
        int parentId = binderItem.getId();
        ArrayList<ListItem> children = new ArrayList<ListItem>();
        int id = adapter.getResultCount();
        for (BinderPage page : pages) {
            ListItem item = new ListItem(id, page.getName(), true, false, parentId, index, false);
            item.parent = binderItem;
            item.tag = page;
            item.section = ListItem.ItemSection.SectionBinder;
            item.itemKind = ListItem.ItemType.ItemBinderPage;
            item.state = ListItem.ItemState.ItemLoaded;
            item.title = keyword;
            // The localized Page string has its " %1$d" slot removed, and the page name from
            // BinderPageUtil is appended. The page's own name follows after a colon, or failing
            // that its original document name.
            String pageNameStr = String.format("%1$s %2$s", getString(R.string.Page).replace(" %1$d", ""), BinderPageUtil.getPageName(page));
            if (!TextUtils.isEmpty(page.getName())) {
                item.setName(String.format("%1$s: %2$s", pageNameStr, page.getName()));
            } else if (!TextUtils.isEmpty(page.getOriginalDocumentName())) {
                item.setName(String.format("%1$s: %2$s", pageNameStr, page.getOriginalDocumentName()));
            } else {
                item.setName(pageNameStr);
            }

            children.add(item);
            id++;
        }

        for (BinderFile file : files) {
            ListItem item = new ListItem(id, file.getName(), true, false, parentId, index, false);
            item.parent = binderItem;
            item.tag = file;
            item.section = ListItem.ItemSection.SectionBinder;
            item.itemKind = ListItem.ItemType.ItemBinderFile;
            item.state = ListItem.ItemState.ItemLoaded;
            item.title = keyword;
            if (!TextUtils.isEmpty(file.getName())) {
                item.setName(file.getName());
            }
            children.add(item);
            id++;
        }

        binderItem.setCount(children.size());
        List<ListItem> items = adapter.getResultItems();
        items.addAll(children);

        this.adapter.getRootItem().state = ListItem.ItemState.ItemLoaded;
        this.adapter.refreshRootItem();
        this.adapter.notifyDataSetChanged();
        this.loadingBar.setVisibility(View.GONE);
        // Results count as empty when the list holds nothing, or holds only the root row itself.
        if (!items.isEmpty() && (items.size() != 1 || items.get(0) != adapter.getRootItem())) {
            showEmptyView(false, "");
        } else {
            showEmptyView(true, R.string.no_matching_results_found);
        }
    }
}
