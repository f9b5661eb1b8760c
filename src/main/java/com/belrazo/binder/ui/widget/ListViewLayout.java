/*
 * Shows every item of a CellAdapter as a child of a vertical LinearLayout, with no scrolling or
 * recycling. setAdapter builds the adapter from a ComponentFactory, registers the observer and
 * builds all rows. notifyDataChanged and invalidateAdapter notify the adapter, and the observer
 * routes both callbacks to refreshViews, which either rebuilds the children or rebinds them in
 * place. Each row's click handler turns its index into an IndexPath for the cell click listener.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.belrazo.binder.ui.widget.uitableview.listener.OnCellClickListener;
import com.belrazo.factory.CellAdapter;
import com.belrazo.factory.ComponentFactory;
import com.belrazo.tablemodel.IndexPath;
import com.belrazo.tableview.TableViewCell;

public class ListViewLayout extends LinearLayout {
    private CellAdapter adapter;
    private OnCellClickListener cellClickListener;
    /**
     * Set by invalidateAdapter so the next refreshViews recreates every row instead of rebinding
     * them; refreshViews clears it after that rebuild.
     */
    private boolean needsRebuild;

    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshViews();
        }

        @Override
        public void onInvalidated() {
            refreshViews();
        }
    };

    public ListViewLayout(Context context) {
        super(context);
        initOrientation();
    }

    /**
     * The row index is fixed when the row is built. The adapter and listener are read at click
     * time, so a listener set later still applies, and clicks do nothing while either is null.
     */
    public class CellClickHandler implements OnClickListener  {
        public int position = 0;
        public  CellClickHandler(int position)  {
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            if (cellClickListener != null && adapter != null)  {
                IndexPath path = adapter.getIndexPath(position);
                cellClickListener.onCellClick(v,  path);
            }
        }
    }

    /**
     * Needs a non-null adapter, which both callers ensure. Each row is created fresh with a null
     * convert view and gets a handler carrying its index.
     */
    private void rebuildViews() {
        super.removeAllViews();

        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View v = adapter.getView(i, null, ListViewLayout.this);
            v.setOnClickListener(new CellClickHandler(i));
            super.addView(v);
        }
    }

    public void invalidateAdapter() {
        if (adapter != null) {
            needsRebuild = true;
            adapter.notifyDataSetInvalidated();
        }
    }

    public void refreshViews() {
        if (adapter == null) {
            super.removeAllViews();
            return;
        }
        if (needsRebuild) {
            rebuildViews();
            needsRebuild = false;
        } else if (super.getChildCount() != adapter.getCount()) {
            rebuildViews();
        } else {
            int count = super.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = super.getChildAt(i);
                if (v instanceof TableViewCell) {
                    adapter.getView(i, v, ListViewLayout.this);
                }
            }
        }
    }

    public <T extends TableViewCell> void setAdapter(ComponentFactory cellCreator) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }

        adapter = new CellAdapter(getContext(), cellCreator);
        adapter.registerDataSetObserver(dataObserver);

        rebuildViews();
    }

    public void setOnCellClickListener(OnCellClickListener cellClickListener) {
        this.cellClickListener = cellClickListener;
    }

    public ListViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initOrientation();
    }

    private void initOrientation() {
        super.setOrientation(LinearLayout.VERTICAL);
    }

    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
