/*
 * The shelf's list (ShelfFragment): it is filled with the presenter's category sections, and
 * prepareItems lays them out as rows, each section's title followed by its binders by name. A
 * binder row's tag is a BinderListAdapter.BinderViewHolder whose name view carries the UserBinder
 * (the shelf's context menu reads it). Declared nowhere in the tree; written from its caller.
 */
package com.belrazo.binder.ui.home2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.feed.CategorySection;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends ArrayAdapter<Object> {

    private static final int TYPE_SECTION = 0;
    private static final int TYPE_BINDER = 1;

    /** The rows: a CategorySection for each section's title, then its UserBinders. */
    private final List<Object> rows = new ArrayList<>();

    public ListAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    public void prepareItems() {
        rows.clear();
        for (int i = 0; i < super.getCount(); i++) {
            Object item = super.getItem(i);
            rows.add(item);
            if (item instanceof CategorySection && ((CategorySection) item).getMembers() != null) {
                rows.addAll(((CategorySection) item).getMembers());
            }
        }
    }

    @Override
    public void clear() {
        rows.clear();
        super.clear();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof CategorySection ? TYPE_SECTION : TYPE_BINDER;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == TYPE_BINDER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        TextView text = (TextView) row.findViewById(android.R.id.text1);
        Object item = rows.get(position);
        if (item instanceof CategorySection) {
            text.setText(((CategorySection) item).getTitle());
            row.setTag(null);
        } else {
            BinderListAdapter.BinderViewHolder holder = new BinderListAdapter.BinderViewHolder();
            holder.nameView = text;
            text.setText(item instanceof UserBinder ? ((UserBinder) item).getName() : null);
            text.setTag(item);
            row.setTag(holder);
        }
        return row;
    }
}
