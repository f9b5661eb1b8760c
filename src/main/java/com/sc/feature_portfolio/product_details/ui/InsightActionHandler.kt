/*
 * Maps a click on an insight to a screen-view record. A dismiss click records the insights close
 * action, and every other clicked type records the insights entry action.
 */
package com.sc.feature_portfolio.product_details.ui

import com.sc.feature_portfolio.timeline_transaction.InsightTransactionClickedType
import app.feed.items.InsightItem
import unnamed.OperationAnalyticsID

class InsightActionHandler(
    private val viewModel: BaseAccountDetailsViewModel,
) : Function2<InsightItem, InsightTransactionClickedType, Unit> {
    override operator fun invoke(insight: InsightItem, clickedType: InsightTransactionClickedType) {
        if (clickedType == InsightTransactionClickedType.DISMISS) {
            viewModel.trackScreenView(OperationAnalyticsID.AccountDetailsInsightsEntryCloseCTA.value)
        } else {
            viewModel.trackScreenView(OperationAnalyticsID.AccountDetailsInsightsEntryCTA.value)
        }
    }
}
