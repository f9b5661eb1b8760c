/*
 * Binds one item to the shared click callback, so the close icon's no-argument click handler
 * reports that item with the DISMISS type.
 */
package com.sc.feature_portfolio.transactions.ui

import com.sc.feature_portfolio.timeline_transaction.InsightTransactionClickedType
import app.feed.items.InsightItem

internal class DismissClickAction(
    private val onClick: (InsightItem, InsightTransactionClickedType) -> Unit,
    private val item: InsightItem
) : () -> Unit {
    override fun invoke() {
        onClick.invoke(item, InsightTransactionClickedType.DISMISS)
    }
}
