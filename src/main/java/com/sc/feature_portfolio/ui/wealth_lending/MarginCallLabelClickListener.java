/*
 * Opens a full-screen dialog with the margin call label details when the label is tapped, hosted
 * by the summary fragment.
 */
package com.sc.feature_portfolio.ui.wealth_lending;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.ui.util.ComposableLambdas;

import dialog.FullScreenDialogFragment;

public final class MarginCallLabelClickListener implements View.OnClickListener {
    public final WealthLendingSummaryFragment fragment;

    public MarginCallLabelClickListener(WealthLendingSummaryFragment wealthLendingSummaryFragment) {
        this.fragment = wealthLendingSummaryFragment;
    }

    @Override
    public final void onClick(View view) {
        WealthLendingSummaryFragment fragment = this.fragment;
        // Each click creates a new dialog and overwrites fragment.labelDetailDialog, so the
        // fragment keeps only the latest instance.
        FullScreenDialogFragment dialog = fragment.labelDetailDialog = new FullScreenDialogFragment(ComposableLambdas.lambdaInstance(new WealthLendingSummaryFragment$showLabelDetailForMarginCall$1(fragment), 1089215946, true), 1);
        FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
        // Shown through the parent fragment manager under the fragment's own tag, which may be
        // null.
        dialog.show(parentFragmentManager, fragment.getTag());
    }
}
