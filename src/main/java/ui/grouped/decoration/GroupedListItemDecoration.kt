/*
 * Gives RecyclerView rows grouped by ItemAdapter into sections their spacing and rounded clipping.
 * For each child, getItemOffsets finds its position, its SectionGroup and its item. Every item
 * gets horizontal margins. Headers get space above and below, and items within a section are
 * separated by itemSpacing. The first and last items of a section get rounded outlines. Because
 * this is done per layout pass, each recycled view's outline is set again for its current
 * position.
 */
package ui.grouped.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import utils.DensityUtils
import com.sc.ui_components.R
import com.sc.ui_utils.RoundedViewOutlineProvider
import ui.grouped.adapter.ItemAdapter
import ui.grouped.adapter.SectionGroup

/**
 * All sizes are pixels read from dimension resources unless passed in. firstItemTopMargin defaults
 * to the same dimension as headerTopMargin.
 */
open class GroupedListItemDecoration(
    private val context: Context,
    private val headerTopMargin: Int =
        context.resources.getDimensionPixelSize(R.dimen.grouped_list_header_top_margin),
    private val firstItemTopMargin: Int =
        context.resources.getDimensionPixelSize(R.dimen.grouped_list_header_top_margin),
    private val headerBottomMargin: Int =
        context.resources.getDimensionPixelSize(R.dimen.grouped_list_header_bottom_margin),
    private val horizontalMargin: Int =
        context.resources.getDimensionPixelSize(R.dimen.grouped_list_horizontal_margin),
    private val itemSpacing: Int =
        context.resources.getDimensionPixelSize(R.dimen.grouped_list_item_spacing),
    protected val cornerRadius: Float =
        context.resources.getDimension(R.dimen.grouped_list_item_corner_radius),
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Only ItemAdapter lists are decorated. Children in other adapters, or whose group is not
        // a SectionGroup, get no offsets.
        val adapter = (parent.adapter as? ItemAdapter<*>) ?: return
        val pos = parent.getChildAdapterPosition(view)
        val section = adapter.getGroup(pos) as? SectionGroup ?: return
        val data = adapter.getItem(pos)
        val index = section.indexOf(data)

        data ?: return
        outRect.left = horizontalMargin
        outRect.right = horizontalMargin

        // A non-header item at position 0 still gets headerTopMargin, so the list keeps a top gap
        // even without a leading header.
        if (pos == 0 && data != section.header) {
            outRect.top = headerTopMargin
        }
        if (data == section.header) {
            // A header at position 0 uses firstItemTopMargin and later headers use
            // headerTopMargin. Every header gets headerBottomMargin below it.
            outRect.top = if (pos == 0) firstItemTopMargin else headerTopMargin
            outRect.bottom = headerBottomMargin
        } else {
            // isFirst compares with section.firstIndex() and isLast with size() - 1. For example,
            // in a section of size 4, index 3 is last.
            val isFirst = index == section.firstIndex()
            val isLast = index == section.size() - 1
            // A non-last item gets itemSpacing below it. The last item of the whole list gets 40
            // dp converted to pixels. Any other last item gets no bottom offset.
            if (isLast.not()) {
                outRect.bottom = itemSpacing
            } else if (pos == adapter.itemCount - 1) {
                outRect.bottom = DensityUtils.dpToPx(context, 40)
            }

            // Clipping to the outline is what makes the rounded corners visible. A one-item
            // section rounds all corners, while middle items get a null provider.
            view.clipToOutline = true
            view.outlineProvider = when {
                isFirst && isLast -> RoundedViewOutlineProvider(
                    corner = RoundedViewOutlineProvider.Corner.ALL,
                    radius = cornerRadius
                )
                isFirst -> RoundedViewOutlineProvider(
                    corner = RoundedViewOutlineProvider.Corner.TOP,
                    radius = cornerRadius
                )
                isLast -> RoundedViewOutlineProvider(
                    corner = RoundedViewOutlineProvider.Corner.BOTTOM,
                    radius = cornerRadius
                )
                else -> null
            }
        }
    }
}
