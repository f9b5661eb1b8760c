/*
 * An ArrayAdapter whose subclasses make a row's view in newView (once per recycled view, with the
 * row's view type) and fill it in bindView for each position. Declared nowhere in the tree;
 * written from its subclasses.
 */
package com.belrazo.binder.ui.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class EnhancedArrayAdapter<T> extends ArrayAdapter<T> {

    /** The list the adapter shows (the one ArrayAdapter adds to), for subclasses that reorder it in place. */
    protected List<T> mObjects;

    public EnhancedArrayAdapter(Context context) {
        this(context, 0, new ArrayList<T>());
    }

    public EnhancedArrayAdapter(Context context, int resource) {
        this(context, resource, new ArrayList<T>());
    }

    public EnhancedArrayAdapter(Context context, List<T> objects) {
        this(context, 0, objects);
    }

    private EnhancedArrayAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
        mObjects = objects;
    }

    public abstract View newView(Context context, int position, ViewGroup parent, int viewType);

    public abstract void bindView(View view, Context context, int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = newView(getContext(), position, parent, getItemViewType(position));
        }
        bindView(view, getContext(), position);
        return view;
    }
}
