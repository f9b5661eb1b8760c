/*
 * Keeps a horizontal list's first item the given margin from its left side and its last item the
 * margin from its right side.
 */
package com.zennotor.vcc.android.view.chat.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SidesSpacingDecorator(private val sideMargin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) outRect.left = sideMargin
        if (position == state.itemCount - 1) outRect.right = sideMargin
    }
}
