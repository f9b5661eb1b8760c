/*
 * Base RecyclerView view holder that sends a click on the whole item view to onItemClick, passing
 * the holder's adapter position at click time; subclasses supply binding and click handling.
 */
package com.belrazo.calendar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ClickableViewHolder extends RecyclerView.ViewHolder {

    public ClickableViewHolder(View view) {
        super(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v, getAdapterPosition());
            }
        });
    }

    public abstract void bindItem(Object obj, int viewType, int type);

    public abstract void onItemClick(View v, int pos);
}
