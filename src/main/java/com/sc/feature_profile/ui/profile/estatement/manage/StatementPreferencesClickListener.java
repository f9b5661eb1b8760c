/*
 * Handles a click by first switching the bound state view to its loading state and then asking the
 * fragment's view model to fetch statement preferences. Because the state changes before anything
 * is launched, the loading view is already showing by the time the fetch
 * starts.
 */
package com.sc.feature_profile.ui.profile.estatement.manage;

import android.view.View;

import com.sc.ui_components.MultiStateView;

import app.binding.ReferralListBinding;

public final class StatementPreferencesClickListener implements View.OnClickListener {
    public final ReferralListBinding binding;
    public final BaseManageStatementFragment fragment;

    public StatementPreferencesClickListener(ReferralListBinding binding, BaseManageStatementFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReferralListBinding binding = this.binding;
        BaseManageStatementFragment fragment = this.fragment;
        binding.stateView.setViewState(MultiStateView.ViewState.LOADING);
        // The view model is read from the fragment when the click happens, not when the listener
        // is built, so each click uses whatever view model the fragment returns at that moment.
        final ManageStatementViewModel viewModel = fragment.getViewModel();
        viewModel.getStatementPreferences();
    }
}
