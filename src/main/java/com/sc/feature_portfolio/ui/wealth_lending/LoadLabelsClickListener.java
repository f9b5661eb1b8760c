/*
 * Reloads the wealth lending labels when its view is clicked.
 */
package com.sc.feature_portfolio.ui.wealth_lending;

import android.view.View;

public final class LoadLabelsClickListener implements View.OnClickListener {
    public final WealthLendingSummaryFragment fragment;

    public LoadLabelsClickListener(WealthLendingSummaryFragment wealthLendingSummaryFragment) {
        this.fragment = wealthLendingSummaryFragment;
    }

    @Override
    public final void onClick(View view) {
        WealthLendingSummaryViewModel viewModel = this.fragment.getViewModel();
        // Resets the summary state to Idle before the coroutine starts, so observers leave any
        // earlier result or error.
        viewModel.getSummaryState().setValue(SummaryState.Idle.INSTANCE);
        // loadLabels launches in viewModelScope, which ties the request to the ViewModel's
        // lifetime.
        viewModel.loadLabels();
    }
}
