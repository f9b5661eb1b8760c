/*
 * The grid of a file's pages that the page-group screen (PageGroupFragment) shows: a RecyclerView
 * on MultiPagesAdapter's grid cells, two to a row as the page choosers lay pages out on phones; a
 * tap on a page goes to the listener set here. Declared nowhere in the tree (its layout,
 * fragment_page_group, names it); written from its caller.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.files.MultiPagesAdapter;

import java.util.List;

public class MultiPagesContainer extends RecyclerView {

    private final MultiPagesAdapter pagesAdapter = new MultiPagesAdapter();

    public MultiPagesContainer(Context context) {
        this(context, null);
    }

    public MultiPagesContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 2));
        setAdapter(pagesAdapter);
    }

    public void setOnPreviewClickListener(MultiPagesAdapter.OnPreviewClickListener listener) {
        pagesAdapter.setPreviewListener(listener);
    }

    public void setListItems(List<BinderPage> pages) {
        pagesAdapter.setPages(pages);
    }
}
