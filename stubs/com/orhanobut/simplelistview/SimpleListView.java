/*
 * Stand-in for orhanobut's SimpleListView, which no registry serves: a non-scrolling list that
 * lays out one view per adapter item, with a divider layout between them.
 */
package com.orhanobut.simplelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class SimpleListView extends LinearLayout {
    private BaseAdapter adapter;
    private int dividerLayout;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public SimpleListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SimpleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDividerView(int layout) {
        dividerLayout = layout;
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    private void fill() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            if (i > 0 && dividerLayout != 0) {
                addView(LayoutInflater.from(getContext()).inflate(dividerLayout, this, false));
            }
            addView(adapter.getView(i, null, this));
        }
    }
}
