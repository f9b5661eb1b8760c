/*
 * A list adapter over its own item list (mObjects) that subclasses filter: filter() runs the
 * adapter's Filter with the filter string; the first run keeps the full list in mOriginalValues
 * and each run keeps the items isMatched accepts. Rows are made in newView and filled in bindView.
 * While a filter is in force, add/remove/clear/sort change the full list. Declared nowhere in the
 * tree; written from its subclasses (which read mObjects, mOriginalValues, mLock, mFilter and
 * mFilterString and often bring their own Filter) and their callers.
 */
package com.belrazo.binder.ui.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class FilterableArrayAdapter<T> extends BaseAdapter implements Filterable {

    public final Object mLock = new Object();
    public List<T> mObjects = new ArrayList<T>();
    public ArrayList<T> mOriginalValues;
    public Filter mFilter;
    public String mFilterString;

    private final Context mContext;
    private boolean mNotifyOnChange = true;

    public FilterableArrayAdapter(Context context) {
        mContext = context;
    }

    public abstract View newView(Context context, int position, ViewGroup parent, int viewType);

    public abstract void bindView(View view, Context context, int position);

    /** Whether the item stays in the list under the filter string; every item does by default. */
    public boolean isMatched(T item) {
        return true;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public T getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = newView(mContext, position, parent, getItemViewType(position));
        }
        bindView(view, mContext, position);
        return view;
    }

    public List<T> getObjects() {
        return mObjects;
    }

    public List<T> getOriginalValues() {
        return mOriginalValues;
    }

    public String getFilterString() {
        return mFilterString;
    }

    public void setFilterString(String filterString) {
        mFilterString = filterString;
    }

    public void filter() {
        getFilter().filter(mFilterString);
    }

    public void add(T item) {
        synchronized (mLock) {
            target().add(item);
        }
        notifyIfAsked();
    }

    public void addAll(Collection<? extends T> items) {
        synchronized (mLock) {
            target().addAll(items);
        }
        notifyIfAsked();
    }

    public void remove(T item) {
        synchronized (mLock) {
            target().remove(item);
        }
        notifyIfAsked();
    }

    public void clear() {
        synchronized (mLock) {
            target().clear();
        }
        notifyIfAsked();
    }

    public void sort(Comparator<? super T> comparator) {
        synchronized (mLock) {
            Collections.sort(target(), comparator);
        }
        notifyIfAsked();
    }

    /** With false, the changes above wait for the next notifyDataSetChanged, which turns it back on. */
    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        mNotifyOnChange = true;
    }

    private List<T> target() {
        return mOriginalValues != null ? mOriginalValues : mObjects;
    }

    private void notifyIfAsked() {
        if (mNotifyOnChange) {
            notifyDataSetChanged();
        }
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    synchronized (mLock) {
                        if (mOriginalValues == null) {
                            mOriginalValues = new ArrayList<T>(mObjects);
                        }
                    }
                    ArrayList<T> all;
                    synchronized (mLock) {
                        all = new ArrayList<T>(mOriginalValues);
                    }
                    ArrayList<T> kept = all;
                    if (!TextUtils.isEmpty(constraint)) {
                        kept = new ArrayList<T>();
                        for (T item : all) {
                            if (isMatched(item)) {
                                kept.add(item);
                            }
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = kept;
                    results.count = kept.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    mObjects = (List<T>) results.values;
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
        }
        return mFilter;
    }
}
