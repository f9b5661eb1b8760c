/*
 * BaseAdapter that keeps a master list of items and a filtered list that the list view actually
 * shows. Every add, insert, remove or clear changes the master list under lock. It then rebuilds
 * the filtered list by copying the master list and dropping the items that the subclass's
 * matchesFilter rejects for the stored filter text. Subclasses supply view creation, binding,
 * ordering and matching. Count, items, positions and sorting all refer to the filtered list, so
 * the positions passed to bindView are filtered positions.
 */
package com.belrazo.mvp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class FilterableArrayAdapter2 extends BaseAdapter {
    private static final String TAG = "a";

    public LayoutInflater inflater;
    private Context context;

    private int layoutResId;
    private int dropDownLayoutResId;

    /**
     * Guards allItems against concurrent edits, and applyFilter holds it while it rebuilds
     * filteredItems.
     */
    public final Object lock = new Object();

    /**
     * Read by getCount, getItem, indexOfItem and sortItems. It is rebuilt from allItems on every
     * change, so a sort lasts only until the next applyFilter.
     */
    public List filteredItems = null;
    public List allItems = null;

    /**
     * Last non-null text given to filterItems, which applyFilter applies again; null means no
     * filtering.
     */
    private String filterText = null;

    public FilterableArrayAdapter2(Context context) {
        // Layout id 0 is passed for both layouts, so createView always receives 0 as resId.
        initialize(context, 0, new ArrayList());
    }

    public void addItem(final Object object) {
        synchronized (lock) {
            allItems.add(object);
        }
        applyFilter();
    }

    public void addItemAt(final Object object, int at) {
        synchronized (lock) {
            allItems.add(at, object);
        }
        applyFilter();
    }

    public void addItems(Collection objects) {
        synchronized (lock) {
            allItems.addAll(objects);
        }
        applyFilter();
    }

    public void clearItems() {
        synchronized (lock) {
            allItems.clear();
        }
        applyFilter();
    }

    public abstract View createView(Context context, int position, ViewGroup parent, int resId);

    public abstract void bindView(View view, Context context, int position);

    public abstract Comparator getComparator();

    public abstract boolean matchesFilter(Object object, String charSequence);

    public Context getContext() {
        return context;
    }

    private void initialize(Context context, int resId, List items) {
        if (context == null) {
            return;
        }
        this.context = context;

        inflater = (LayoutInflater) this.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        this.dropDownLayoutResId = resId;
        this.layoutResId = resId;

        allItems = items;
        filteredItems = new ArrayList<>();
        if (allItems != null) {
            // Without a filter, the filtered list starts as a full copy of the master list.
            filteredItems.addAll(allItems);
        }

    }

    /**
     * Reuses a recycled view when one is passed in and creates a view only when it is null.
     * Binding always runs, so a reused view gets the data for its position.
     */
    private View getOrCreateView(int position, View view, ViewGroup parent, int resId) {
        if (view == null) {
            view = createView(context, position, parent, resId);
        }
        bindView(view, context, position);
        return view;
    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        return getOrCreateView(position, view, parent, dropDownLayoutResId);
    }

    @Override
    public Object getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return getOrCreateView(position, view, parent, layoutResId);
    }

    /**
     * Returns at once when neither the stored text nor the new text has content, leaving
     * filteredItems unchanged. A null str with stored text also changes nothing, which is why
     * applyFilter shows every item when no filter is stored.
     */
    public void filterItems(String str) {
        if (TextUtils.isEmpty(filterText) && TextUtils.isEmpty(str)) {
            return;
        }

        if (str != null) {
            filterText = str;

            // Rejected items are collected first and removed after the loop, because removing
            // inside the for-each would throw ConcurrentModificationException. For example, with
            // items ab, bc and cd and a matcher that keeps items containing c, ab is collected and
            // bc and cd remain.
            List invisibleItems = new ArrayList();
            filteredItems.clear();
            filteredItems.addAll(allItems);

            for (Object obj : filteredItems) {
                if (!matchesFilter(obj, str)) {
                    invisibleItems.add(obj);
                }
            }
            filteredItems.removeAll(invisibleItems);
        }
    }

    /**
     * Position in the filtered list, or -1 when the item is filtered out or not present.
     */
    public int indexOfItem(Object object) {
        return filteredItems.indexOf(object);
    }

    public void removeItem(Object object) {
        synchronized (lock) {
            allItems.remove(object);
        }
        applyFilter();
    }

    public void sortItems() {
        // Caching is switched only when the first filtered item is an EntityBase, and the casts in
        // the loops then need every item to be one.
        boolean isCacheable = (filteredItems != null && !filteredItems.isEmpty()
                && filteredItems.get(0) instanceof EntityBase);
        try {
            if (isCacheable) {
                for (EntityBase entityBase : (List<EntityBase>) filteredItems) {
                    entityBase.setCacheEnabled(true);
                }
            }
            // Caching is enabled only for the length of the sort and switched off again right
            // after it.
            Collections.sort(filteredItems, getComparator());
        } catch (IllegalArgumentException ex) {
            // A comparator that breaks its contract can make Collections.sort throw
            // IllegalArgumentException, which is only logged here.
            Log.e(TAG, "FilterableDynamicArrayAdapter", "sort()", ex);
        } finally {
            if (isCacheable) {
                for (EntityBase entityBase : (List<EntityBase>) filteredItems) {
                    entityBase.setCacheEnabled(false);
                }
            }
        }
    }

    /**
     * Rebuilds the filtered list from every master item and applies the stored filter text again.
     * All of this runs under lock, so no add or remove can land in the middle of the copy.
     */
    public void applyFilter() {
        synchronized (lock) {
            filteredItems.clear();
            filteredItems.addAll(allItems);
            filterItems(filterText);
        }
    }
}
