/*
 * The footer row of the highlights lists (layout_highlights_footer): mentions (1), to-dos (2) and
 * bookmarks (3) create it with their list's type and, so far, no listener. Declared nowhere in the
 * tree; written from those adapters: it is one of their BaseViewHolder rows, bound by position; a
 * tap reaches the listener when one is given.
 */
package com.belrazo.highlights;

import android.view.View;

import com.belrazo.viewholder.BaseViewHolder;

public class HighlightsEmptyViewHolder extends BaseViewHolder {

    private final View.OnClickListener listener;
    private final int type;

    public HighlightsEmptyViewHolder(View itemView, View.OnClickListener listener, int type) {
        super(itemView, listener != null);
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void onItemClick(View v, int position) {
        listener.onClick(v);
    }
}
