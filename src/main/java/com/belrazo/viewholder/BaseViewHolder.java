/*
 * Base of the chat's list rows (flow details, mentions, bookmarks, to-dos, checklists,
 * attachments). Declared nowhere in the tree, written from its subclasses and adapters: the
 * adapters call bind(position); rows that fill themselves in bindItem (the flow details, the
 * transaction attachments) get it from bind. A clickable row (the default; a flow row only when
 * it is not read-only) reports a tap on the row with its adapter position to onItemClick.
 */
package com.belrazo.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        this(itemView, true);
    }

    public BaseViewHolder(View itemView, boolean clickable) {
        super(itemView);
        if (clickable) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v, getAdapterPosition());
                }
            });
        }
    }

    public void bind(int position) {
        bindItem(position);
    }

    public void bindItem(int position) {
    }

    public void onItemClick(View v, int position) {
    }

    public void onPayload(View item, int position) {
    }

    public void onBindExtra(View clickedView, int position) {
    }
}
