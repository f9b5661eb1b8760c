/*
 * Click listener that, on any click, fetches the navigation actions object from the fragment's
 * view model and casts it to PortfolioInnerNavigationActions; the clicked view is not used.
 */
package portfolio.wealthlending;

import android.view.View;

import com.sc.feature_portfolio.navigation.PortfolioInnerNavigationActions;
import com.sc.feature_portfolio.ui.wealth_lending.WealthLendingSummaryFragment;

public final class PortfolioNavigationClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        WealthLendingSummaryFragment fragment = this.fragment;
        // resolves the lazily created navigation actions
        ((PortfolioInnerNavigationActions) fragment.getViewModel().getNavigationActions().getValue()).getClass();
    }

    public PortfolioNavigationClickListener(WealthLendingSummaryFragment fragment) {
        this.fragment = fragment;
    }

    public final WealthLendingSummaryFragment fragment;
}
