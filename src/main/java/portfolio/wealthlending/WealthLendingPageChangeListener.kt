/*
 * Stores the summary's selected page index in its view model. When a child fragment exists at that
 * index and has a view, it posts a PagerHeightSyncRunnable built from that view and the wealth
 * lending ViewPager2.
 */
package portfolio.wealthlending

import androidx.viewpager2.widget.ViewPager2
import com.sc.feature_portfolio.ui.wealth_lending.WealthLendingSummaryFragment

class WealthLendingPageChangeListener(val fragment: WealthLendingSummaryFragment) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.viewModel.selectedPosition = position
        // Skips indexes with no child fragment yet, e.g. position 2 when only two fragments exist.
        if (fragment.childFragmentManager.fragments.size > position) {
            val view = fragment.childFragmentManager.fragments[position].view
            if (view != null) {
                val runnable = PagerHeightSyncRunnable(
                    view,
                    fragment.binding.viewPager
                )
                // Posting defers the runnable until the view's queued work has run.
                view.post(runnable)
            }
        }
    }
}
