/*
 * A selectable cell of a file list: it holds the selection its adapter shares with all cells, and
 * shows itself activated while its row is selected.
 */
package com.belrazo.files;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class QuickActionItem extends RecyclerView.ViewHolder {
    protected final SelectionManager binderSdk;

    public QuickActionItem(View itemView, SelectionManager selectionManager) {
        super(itemView);
        binderSdk = selectionManager;
    }

    public boolean isActivated() {
        return itemView.isActivated();
    }

    public void setActivated(boolean activated) {
        itemView.setActivated(activated);
    }

    /** Shows the cell activated when its row is selected (after the adapter binds it). */
    public void refresh() {
        setActivated(binderSdk != null && binderSdk.isSelected(getAdapterPosition(), getItemId()));
    }

    /** Shows the cell not selected. */
    public void reset() {
        setActivated(false);
    }
}
