/*
 * Click callback with the row's handler signature that ignores every item and click type, so
 * nothing happens when invoked.
 */
package com.sc.feature_portfolio.transactions.ui

import com.sc.feature_portfolio.timeline_transaction.InsightTransactionClickedType
import app.feed.items.InsightItem

internal object InsightsItemClickNoop : (InsightItem, InsightTransactionClickedType) -> Unit {
    override fun invoke(
        item: InsightItem,
        type: InsightTransactionClickedType
    ) {
    }
}
