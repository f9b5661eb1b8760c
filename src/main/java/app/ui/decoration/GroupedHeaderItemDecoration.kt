/*
 * Sets spacing and rounded outlines for items in RecyclerViews backed by a Groupie GroupAdapter.
 * Section headers get a profile-specific top margin plus horizontal margins and return early.
 * Items inside sections (SectionGroup) get fixed carousel or error spacing, or fall back to the parent
 * decoration. Every other decorated view then receives an outline that rounds all corners by
 * cornerRadius.
 */
package app.ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.RecyclerView
import app.carousel.CarouselGroupItem
import app.carousel.CarouselSectionHeader
import app.carousel.UiStateErrorItem
import com.sc.ui_components.R
import com.sc.ui_utils.RoundedViewOutlineProvider
import com.xwray.groupie.GroupAdapter
import ui.grouped.decoration.GroupedListItemDecoration
import utils.DensityUtils
import ui.grouped.adapter.SectionGroup

/**
 * The header margins and the horizontal margin are read from dimension resources once, during
 * construction, and handed to the parent decoration together with style and cornerRadius.
 */
class GroupedHeaderItemDecoration(
  val context: Context,
  style: Int,
  cornerRadius: Int
)
  : GroupedListItemDecoration(context,
  style,
  context.resources.getDimensionPixelSize(R.dimen.grouped_list_header_top_margin),
  context.resources.getDimensionPixelSize(R.dimen.grouped_list_header_bottom_margin),
  context.resources.getDimensionPixelSize(R.dimen.grouped_list_horizontal_margin),
  cornerRadius
)
{
    val bottomMarginEnabled = false

    override fun getItemOffsets(outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State)
    {
        // Any other adapter type gets neither offsets nor an outline, and this check keeps the
        // cast below from failing.
        if (adapterAdd(parent))
        {
            val adapter = parent.adapter as GroupAdapter<*>
            val position = parent.getChildAdapterPosition(view)

            // A view with no adapter position, for example one being removed, gets no offsets but
            // still gets the outline below.
            if (position == RecyclerView.NO_POSITION)
            {
            } else
            {
                val item = adapter.getItem(position)
                // Check view at position
                when (item)
                {
                    /**
                     * Profile section header margin
                     */
                    is CarouselSectionHeader ->
                    {
                        // Headers use the profile top margin and the shared horizontal margin on
                        // both sides. The return means they never receive the rounded outline.
                        outRect.top = context.resources.getDimensionPixelSize(com.sc.feature_profile.R.dimen.grouped_profile_list_header_top_margin)
                        outRect.right = context.resources.getDimensionPixelSize(R.dimen.grouped_list_horizontal_margin)
                        outRect.left = context.resources.getDimensionPixelSize(R.dimen.grouped_list_horizontal_margin)
                        if (bottomMarginEnabled)
                        {
                            outRect.bottom = context.resources.getDimensionPixelSize(R.dimen.grouped_list_header_bottom_margin)
                        }
                        return
                    }
                    else ->
                    {
                        // Only items in a section (SectionGroup) are adjusted. Items in any other group keep
                        // outRect as passed in, and the parent decoration is not consulted for
                        // them.
                        when (adapter.getGroupAtAdapterPosition(position))
                        {
                            is SectionGroup ->
                            {
                                when (item)
                                {
                                    is CarouselGroupItem ->
                                    {
                                        // Carousel items are inset only on the left. Right and top
                                        // come from the nill dimension, and the bottom is 8 dp
                                        // converted to pixels.
                                        outRect.left = context.resources.getDimensionPixelSize(R.dimen.grouped_list_horizontal_margin)
                                        outRect.right = context.resources.getDimensionPixelSize(com.sc.ui_resources.R.dimen.nill)
                                        outRect.top = context.resources.getDimensionPixelSize(com.sc.ui_resources.R.dimen.nill)
                                        outRect.bottom = DensityUtils.dpToPx(context, 8)
                                    }
                                    is UiStateErrorItem ->
                                    {
                                        // The 10 dp bottom is set before delegating, so the parent
                                        // decoration receives outRect with that bottom already
                                        // filled.
                                        outRect.bottom = DensityUtils.dpToPx(context, 10)
                                        super.getItemOffsets(outRect, view, parent, state)
                                    } else ->
                                    {
                                        super.getItemOffsets(outRect, view, parent, state)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // A new provider is created on every call.
            val outlineProvider: ViewOutlineProvider =
            RoundedViewOutlineProvider(RoundedViewOutlineProvider.Corner.ALL, cornerRadius)
            view.outlineProvider = outlineProvider
        }
    }

    /**
     * Returns true for a GroupAdapter with any type argument.
     */
    private fun adapterAdd(parent: RecyclerView) : Boolean{
        return parent.adapter is GroupAdapter<*>
    }
}
