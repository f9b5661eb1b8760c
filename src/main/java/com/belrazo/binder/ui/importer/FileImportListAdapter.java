/*
 * Adapter for the horizontal entry strip. It holds the ImportEntry array set by the fragment and
 * binds each entry's icon, title and click listener to a cell. The array starts empty, so the list
 * shows nothing until setEntries is called. setEntries does not notify, so the caller must call
 * notifyDataSetChanged.
 */
package com.belrazo.binder.ui.importer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.flaggr.Flaggr;

class FileImportListAdapter extends RecyclerView.Adapter<EntryViewHolder> {
    private ImportEntry[] entries = new ImportEntry[0];
    private final Context context;

    public FileImportListAdapter(Context context) {
        this.context = context;
    }

    public void setEntries(ImportEntry[] entries) {
        this.entries = entries;
    }

    @Override
    public int getItemCount() {
        return entries.length;
    }

    @Override
    public int getItemViewType(final int position) {
        ImportEntry entry = entries[position];
        // View type 0, the colour-filtered cell, is used only when the flag is on and the entry is
        // not a cloud entry. Everything else, including every entry when the flag is off, gets
        // type 1.
        if (Flaggr.getInstance().isEnabled(R.bool.enable_color_filter_for_import_entry) && !FileImportUtils.isCloudEntry(entry.getId())) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(EntryViewHolder holder, int position) {
        bindEntry(holder, position);
    }

    @Override
    public EntryViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View v;
        if (viewType == 0) {
            v = LayoutInflater.from(context).inflate(R.layout.layout_file_import_recycleview_cell, parent, false);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.layout_file_import_recycleview_cell_no_colorfilter, parent, false);
        }

        return new EntryViewHolder(v);
    }

    public void bindEntry(EntryViewHolder holder, int position) {
        ImportEntry entry = entries[position];
        holder.icon.setImageResource(entry.getTitleRes());
        holder.title.setText(entry.getTag());
        // The cell's listener is replaced on every bind, so a recycled cell always fires the
        // current entry's action.
        holder.itemView.setOnClickListener(entry.getClickListener());
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
