/*
 * The binder rows of the shelf list (ShelfFragment's ListAdapter): each row's tag is a
 * BinderViewHolder whose name view carries the row's UserBinder as its tag, which the shelf's
 * context menu reads. Declared nowhere in the tree; written from its caller.
 */
package com.belrazo.binder.ui.home2;

import android.widget.TextView;

public class BinderListAdapter {

    private BinderListAdapter() {
    }

    public static class BinderViewHolder {
        public TextView nameView;
    }
}
