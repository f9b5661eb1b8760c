/*
 * The table of the desktop-agent list: a ListViewLayout whose rows are built anew on reloadData.
 */
package com.belrazo.binder.ui.widget.uitableview.view;

import android.content.Context;
import android.util.AttributeSet;

import com.belrazo.binder.ui.widget.ListViewLayout;

public class UITableView extends ListViewLayout {
    public UITableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reloadData() {
        invalidateAdapter();
    }
}
