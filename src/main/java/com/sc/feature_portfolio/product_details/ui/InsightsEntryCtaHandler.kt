/*
 * Handles the insights entry button by recording the tap as an analytics event with a fixed label,
 * then asking the transaction tab's insights actions to refresh.
 */
package com.sc.feature_portfolio.product_details.ui

import com.sc.feature_portfolio.ui.account_details.TransactionTabViewModel
import crypto.StringLookup
import unnamed.OperationAnalyticsID

class InsightsEntryCtaHandler(
    private val viewModel: BaseAccountDetailsViewModel,
    private val transactionTabViewModel: TransactionTabViewModel,
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.trackEvent(OperationAnalyticsID.AccountDetailsInsightsEntryCTA.value, StringLookup.decode(1838))
        transactionTabViewModel.insightsActions.refresh()
    }
}
