/*
 * Told when the accessory at the end of a table row is tapped.
 */
package com.belrazo.binder.ui.widget.uitableview.adapter;

import android.view.View;

import com.belrazo.tablemodel.IndexPath;

public interface UITableViewInternalAccessoryListener {
    void onAccessoryClick(View view, IndexPath indexPath);
}
