/*
 * The rows a ComponentFactory describes, as one list: for each section (getType sections) its
 * header (decorateComponent) and then its rows (mapType rows), each made by createComponent and
 * bound by resolveValue.
 */
package com.belrazo.factory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrazo.tablemodel.IndexPath;
import com.belrazo.tableview.TableHeaderView;

public class CellAdapter extends BaseAdapter {
    private final Context context;
    private final ComponentFactory factory;

    public CellAdapter(Context context, ComponentFactory factory) {
        this.context = context;
        this.factory = factory;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int section = 0; section < factory.getType(); section++) {
            count += 1 + factory.mapType(section);
        }
        return count;
    }

    /** The section and row at the position; a header's row is -1. */
    public IndexPath getIndexPath(int position) {
        for (int section = 0; section < factory.getType(); section++) {
            int rows = factory.mapType(section);
            if (position <= rows) {
                return new IndexPath(section, position - 1, rows);
            }
            position -= rows + 1;
        }
        return null;
    }

    @Override
    public Object getItem(int position) {
        return getIndexPath(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        IndexPath path = getIndexPath(position);
        if (path.isEmpty()) {
            TableHeaderView header = convertView instanceof TableHeaderView ? (TableHeaderView) convertView : null;
            return factory.decorateComponent(context, path, factory.createConfig(context, path), header);
        }
        Object cell = convertView instanceof TableHeaderView ? null : convertView;
        return (View) factory.resolveValue(context, path, factory.createComponent(context, path), cell);
    }
}
