/*
 * Tells a SwipeRefreshLayout whether its content can still scroll up; when it can, the layout
 * leaves the pull gesture to the child. A bottom sheet that is shown, on the child itself or on
 * the child's first CoordinatorLayout child, always counts as able to scroll.
 */
package com.sc.ui_components.swiperefresh

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.core.widget.ListViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sc.ui_utils.extensions.isBottomSheetShown

class ChildScrollUpCallback : SwipeRefreshLayout.OnChildScrollUpCallback {

    override fun canChildScrollUp(
        parent: SwipeRefreshLayout,
        child: View?,
    ): Boolean {
        val viewPagerContainer = child as? ViewGroup
        // Checks the child itself and then its first CoordinatorLayout child for a shown bottom sheet
        val bottomSheet = viewPagerContainer?.let {
            (child as? CoordinatorLayout)?.isBottomSheetShown == true ||
                (it.children.firstOrNull { view -> view is CoordinatorLayout } as? CoordinatorLayout)
                    ?.isBottomSheetShown == true
        }

        // Direction -1 asks about scrolling toward the top. ListView goes through ListViewCompat,
        // and a null child gives false, so refresh may start.
        return when {
            bottomSheet == true -> true
            child is ListView -> ListViewCompat.canScrollList(child, -1)
            else -> child?.canScrollVertically(-1) ?: false
        }
    }
}
