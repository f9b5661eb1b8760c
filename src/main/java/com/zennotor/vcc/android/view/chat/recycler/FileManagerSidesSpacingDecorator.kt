/*
 * Keeps the file list's items the given margin away from the list's left and right sides.
 */
package com.zennotor.vcc.android.view.chat.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FileManagerSidesSpacingDecorator(private val sideMargin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = sideMargin
        outRect.right = sideMargin
    }
}
