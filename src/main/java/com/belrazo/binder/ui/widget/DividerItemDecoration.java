/*
 * A divider under the rows of a list that its listener allows (the files and folder choosers draw
 * one only under plain file rows). Declared nowhere in the tree, written from its callers: they
 * pass no drawable (null), so the divider is the theme's list divider.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public interface OnDividerListener {
        boolean isDividerEnabled(RecyclerView parent, int position, long id);
    }

    private Drawable divider;
    private OnDividerListener onDividerListener;

    public DividerItemDecoration(Context context, Drawable divider) {
        this.divider = divider != null ? divider : listDivider(context);
    }

    public DividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    public void setOnDividerListener(OnDividerListener listener) {
        this.onDividerListener = listener;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Drawable d = getDivider(parent);
        if (d != null && isDividerEnabled(parent, view)) {
            outRect.set(0, 0, 0, d.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Drawable d = getDivider(parent);
        if (d == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isDividerEnabled(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            d.setBounds(left, top, right, top + d.getIntrinsicHeight());
            d.draw(c);
        }
    }

    private boolean isDividerEnabled(RecyclerView parent, View child) {
        if (onDividerListener == null) {
            return true;
        }
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
        return onDividerListener.isDividerEnabled(parent, holder.getAdapterPosition(), holder.getItemId());
    }

    private Drawable getDivider(RecyclerView parent) {
        if (divider == null) {
            divider = listDivider(parent.getContext());
        }
        return divider;
    }

    private static Drawable listDivider(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        try {
            return a.getDrawable(0);
        } finally {
            a.recycle();
        }
    }
}
