/*
 * Feeds a ViewPager2 with two fixed loan-chart pages: pledged assets first, then outstanding loan.
 * Each page is paired with a tab title from the Translator.
 */
package app.portfolio.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.i18n.Translator
import com.sc.feature_portfolio.ui.wealth_lending.OutstandingLoanChartFragment
import com.sc.feature_portfolio.ui.wealth_lending.PledgedAssetsChartFragment

class LoanChartPagerAdapter(
  fragmentManager: FragmentManager,
  lifecycle: Lifecycle,
  translations: Translator
) : FragmentStateAdapter(fragmentManager, lifecycle)
{
    /**
     * The list index is the page position. The second element of each pair is the translated
     * title, which is not read inside this adapter.
     */
    val tabs = ArrayList<Pair<Fragment, String>>()

    init
    {
        tabs.add(Pair(PledgedAssetsChartFragment(), translations.get("wealthLending.summary.tab.pledgedAssets")))
        tabs.add(Pair(OutstandingLoanChartFragment(), translations.get("wealthLending.summary.tab.outstandingLoad")))
    }

    override fun getItemCount(): Int
    {
        return tabs.size
    }

    override fun createFragment(position: Int): Fragment
    {
        // Returns the instance built in init. Positions outside 0 and 1 throw
        // IndexOutOfBoundsException.
        return tabs[position].first
    }
}
