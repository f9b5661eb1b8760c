/*
 * Shows a list of BinderPage objects as fixed-height grid cells, choosing one of four cell layouts
 * for each page. getItemViewType turns each page's type into a view type, onCreateViewHolder
 * inflates the matching layout and sizes it, and bindHolder hands the page to a PageViewHolder.
 * Every holder receives the same SelectionManager instance, so all cells of one adapter read and
 * change a single selection state.
 */
package com.belrazo.binder.ui.files;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.files.SelectionManager;

import java.util.List;

public class MultiPagesAdapter extends RecyclerView.Adapter {

    private List pages;
    private SelectionManager sharedState = new SelectionManager();
    /**
     * Handed to each holder only when the holder is created, so holders created before
     * setPreviewListener is called keep whatever listener was set at that time.
     */
    private OnPreviewClickListener previewListener;

    public MultiPagesAdapter(List pages) {
        this.pages = pages;
    }

    public void setPages(List pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the no-argument constructor yields zero items and
        // getItemViewType is never reached until setPages supplies a list.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public int getItemViewType(int position) {
        BinderPage page = (BinderPage) pages.get(position);
        // A null entry falls back to view type 2, the image layout, so viewTypeOf never receives
        // null.
        if (page == null) {
            return 2;
        } else {
            return viewTypeOf(page);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PageViewHolder) holder, position);
    }

    public void setPreviewListener(OnPreviewClickListener listener) {
        this.previewListener = listener;
    }

    public interface OnPreviewClickListener {
        void onPreviewSelected(BinderPage page, boolean selected);

        void onPreviewClick(BinderPage page);
    }

    public MultiPagesAdapter() {
        this(null);
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        switch (viewType) {
        case 2: // image
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_page_group_image, viewGroup, false);
            break;
        case 4: // whiteboard
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_page_group_whiteboard, viewGroup, false);
            break;
        case 1: // audio or video
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_page_group_media, viewGroup, false);
            break;
        case 3: // web
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_page_group_web, viewGroup, false);
            break;
        }
        applyItemSize(viewGroup.getContext(), view);
        return new PageViewHolder(view, sharedState, previewListener);
    }

    public void bindHolder(PageViewHolder holder, int position) {
        BinderPage page = (BinderPage) pages.get(position);
        holder.setPage(page);
        holder.bind();
    }


    // Maps a page type to one of the view types used by onCreateViewHolder
    private int viewTypeOf(BinderPage page) {
        // For example, a page of type 20 or 60 maps to 3 and gets the web layout, and a page of
        // type 30 gets the media layout; any type not listed here maps to 2, the image layout.
        switch (page.getType()) {
        case 0:
            return 4;
        case 20:
        case 60:
            return 3;
        case 30:
        case 40:
        case 70:
            return 1;
        default:
            return 2;
        }
    }

    private void applyItemSize(Context context, View itemView) {
        int height = 0;
        // The heights are density-independent units converted to pixels and truncated. At density
        // 2.0 a phone cell is 400 px tall and a tablet cell is 480 px, and the width always fills
        // the column.
        if (AndroidUtils.isTablet(context)) {
            height = (int) (240 * UIDevice.getDensity(context));
        } else {
            height = (int) (200 * UIDevice.getDensity(context));
        }
        itemView.setLayoutParams(new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

}
