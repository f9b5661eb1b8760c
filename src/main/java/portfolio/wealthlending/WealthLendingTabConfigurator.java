/*
 * Titles each tab of a TabLayout linked to a pager with text from the adapter's tab list, and on
 * every call moves the fragment's pager to the tab position stored in its view model.
 */
package portfolio.wealthlending;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sc.feature_portfolio.ui.wealth_lending.WealthLendingSummaryFragment;

import app.portfolio.WealthLendingBinding;
import app.portfolio.pager.LoanChartPagerAdapter;

import kotlin.Pair;

public final class WealthLendingTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        LoanChartPagerAdapter adapter = this.adapter;
        WealthLendingSummaryFragment fragment = this.fragment;
        // Each tab entry is a pair whose second element is the title; the first is unused here.
        Pair<String, String> tabEntry = (Pair) adapter.getTabs().get(position);
        String title = tabEntry.getSecond();
        tab.setText((CharSequence) title);
        WealthLendingBinding binding = fragment.binding;
        // false skips the smooth-scroll animation; since this runs once per tab, the jump repeats
        // for every configured tab.
        binding.viewPager.setCurrentItem(fragment.getViewModel().getSelectedPosition(), false);
    }

    public WealthLendingTabConfigurator(LoanChartPagerAdapter adapter, WealthLendingSummaryFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    public final WealthLendingSummaryFragment fragment;

    public final LoanChartPagerAdapter adapter;

}
