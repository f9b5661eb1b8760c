/*
 * A cell of SelectPageAdapter's grid (a header, a folder or a file's first page). Declared nowhere
 * in the tree; written from the adapter, which creates it with the adapter's shared
 * SelectionManager and both listeners, binds the entry, refreshes it and gives a file its number
 * under the file header. A tap on a folder opens it (onFileCellClick); on a file it toggles the
 * selection while the list is selectable (onFileCellSelected), else it is a preview click. The
 * cell layouts hold no views to fill.
 */
package com.belrazo.binder.ui.chooser.file;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.files.FilesAdapter;
import com.belrazo.files.SelectionManager;

public class PageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final SelectionManager selectionManager;
    private final SelectPageAdapter.OnPreviewClickListener onPreviewClickListener;
    private final FilesAdapter.OnFileItemClickListener onFileItemClickListener;
    private DecoratedFile file;
    private int fileIndex;

    public PageViewHolder(View itemView, SelectionManager selectionManager, SelectPageAdapter.OnPreviewClickListener onPreviewClickListener,
                          FilesAdapter.OnFileItemClickListener onFileItemClickListener) {
        super(itemView);
        this.selectionManager = selectionManager;
        this.onPreviewClickListener = onPreviewClickListener;
        this.onFileItemClickListener = onFileItemClickListener;
        itemView.setOnClickListener(this);
    }

    public void bind(DecoratedFile file) {
        this.file = file;
    }

    /** Shows the bound entry's selection. */
    public void refresh() {
        itemView.setActivated(selectionManager.isSelected(getAdapterPosition(), getItemId()));
    }

    /** The file's number under the file header (1 for the first file). */
    public void setFileIndex(int fileIndex) {
        this.fileIndex = fileIndex;
    }

    @Override
    public void onClick(View v) {
        if (file == null || file.isFolderHeader() || file.isFileHeader()) {
            return;
        }
        if (file.isFolder()) {
            if (onFileItemClickListener != null) {
                onFileItemClickListener.onFileCellClick(v, getAdapterPosition(), getItemId());
            }
        } else if (selectionManager.isSelectable()) {
            boolean selected = !selectionManager.isSelected(getAdapterPosition(), getItemId());
            selectionManager.setSelected(getAdapterPosition(), getItemId(), selected);
            itemView.setActivated(selected);
            if (onFileItemClickListener != null) {
                onFileItemClickListener.onFileCellSelected(v, getAdapterPosition(), getItemId(), selected);
            }
        } else if (onPreviewClickListener != null) {
            onPreviewClickListener.onPreviewClick(file);
        }
    }
}
