/*
 * A page cell of MultiPagesAdapter's grid. Declared nowhere in the tree; written from the adapter,
 * which creates it with the adapter's shared SelectionManager and preview listener, sets its page
 * and binds it. A tap selects or unselects the page while the grid is in select mode (reported as
 * onPreviewSelected), otherwise it is a preview click. The cell layouts hold no views to fill.
 */
package com.belrazo.binder.ui.files;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.files.SelectionManager;

public class PageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final SelectionManager sharedState;
    private final MultiPagesAdapter.OnPreviewClickListener previewListener;
    private BinderPage page;

    public PageViewHolder(View itemView, SelectionManager sharedState, MultiPagesAdapter.OnPreviewClickListener previewListener) {
        super(itemView);
        this.sharedState = sharedState;
        this.previewListener = previewListener;
        itemView.setOnClickListener(this);
    }

    public void setPage(BinderPage page) {
        this.page = page;
    }

    public void bind() {
        itemView.setActivated(sharedState.isSelected(getAdapterPosition(), getItemId()));
    }

    @Override
    public void onClick(View v) {
        if (previewListener == null) {
            return;
        }
        if (sharedState.isInSelectMode()) {
            boolean selected = !sharedState.isSelected(getAdapterPosition(), getItemId());
            sharedState.setSelected(getAdapterPosition(), getItemId(), selected);
            itemView.setActivated(selected);
            previewListener.onPreviewSelected(page, selected);
        } else {
            previewListener.onPreviewClick(page);
        }
    }
}
