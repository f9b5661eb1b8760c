/*
 * Holds one import list row's views, looking up the title text and icon once at construction so
 * binding can set them without repeated findViewById calls.
 */
package com.belrazo.binder.ui.importer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;

public class EntryViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;

    public EntryViewHolder(View view) {
        super(view);
        this.title = (TextView) view.findViewById(R.id.item_text);
        this.icon = (ImageView) view.findViewById(R.id.item_icon);
    }
}
