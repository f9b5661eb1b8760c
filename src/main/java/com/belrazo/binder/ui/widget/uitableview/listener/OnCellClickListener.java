/*
 * Told when a table row is tapped, with the row's place in the table.
 */
package com.belrazo.binder.ui.widget.uitableview.listener;

import android.view.View;

import com.belrazo.tablemodel.IndexPath;

public interface OnCellClickListener {
    void onCellClick(View view, IndexPath indexPath);
}
