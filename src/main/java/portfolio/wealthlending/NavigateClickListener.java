/*
 * Click listener that asks the NavController found for the given fragment to navigate up one
 * level; the clicked view itself is not used, so one instance can serve several views.
 */
package portfolio.wealthlending;

import android.view.View;

import com.sc.feature_portfolio.ui.wealth_lending.WealthLendingSummaryFragment;

import app.dialogs2.NavControllersKt;

public final class NavigateClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        WealthLendingSummaryFragment fragment = this.fragment;
        NavControllersKt.findNavController(fragment).navigateUp();
    }

    public NavigateClickListener(WealthLendingSummaryFragment fragment) {
        this.fragment = fragment;
    }

    public final WealthLendingSummaryFragment fragment;
}
