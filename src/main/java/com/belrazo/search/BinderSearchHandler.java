package com.belrazo.search;

import android.text.TextUtils;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.feed.ListItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BinderSearchHandler extends BinderSearchFragment2{
    @Override
    public void onBinderSearchRequestSuccess(List binders, List pages, List files, List todos, List users, BinderObject parent, String text, boolean success) {
        if (success) {
            ListItem item = findItemByObject(parent);
            if (item == null) {
                return;
            }
            if (todos == null) {
                todos = new ArrayList();
            }
            item.state = ListItem.ItemState.ItemLoaded;
            // Children sit one level below their parent and carry its id as their indent, which is
            // how addChildItems finds them.
            int level = item.getBadgeCount() + 1;
            int indent = item.getId();
            List _items = new ArrayList();
            int k = adapter.getResultCount();
            for (Iterator iterator = todos.iterator(); iterator.hasNext(); ) {
                BinderTodo todo = (BinderTodo) iterator.next();
                ListItem i = new ListItem(k, todo.getName(), true, false, indent, level, false);
                i.parent = item;
                i.tag = todo;
                i.section = ListItem.ItemSection.SectionBinder;
                i.itemKind = ListItem.ItemType.ItemBinderTodo;
                i.state = ListItem.ItemState.ItemLoaded;
                i.title = text;
                _items.add(i);
                k++;
            }
            item.setCount(_items.size());
            List _result = adapter.getResultItems();
            _result.addAll(_items);
            ListItem home = adapter.getRootItem();
            home.state = ListItem.ItemState.ItemLoaded;
            adapter.refreshRootItem();
            adapter.notifyDataSetChanged();
            loadingBar.setVisibility(View.GONE);
            if (_result.isEmpty()) {
                showEmptyView(true, R.string.no_matching_results_found);
            } else {
                showEmptyView(false, "");
            }
        } else {
            adapter.clearResults();
            if (TextUtils.isEmpty(text)) {
                adapter.notifyDataSetChanged();
                loadingBar.setVisibility(View.GONE);
            } else {
                // The root is tagged with parent and marked as loading, and the spinner stays
                // visible until a success call passes this parent to findItemByObject.
                adapter.resetResults();
                ListItem home = adapter.getRootItem();
                home.tag = parent;
                home.state = ListItem.ItemState.ItemLoading;
                loadingBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
