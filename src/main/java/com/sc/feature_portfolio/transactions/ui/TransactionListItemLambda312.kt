/*
 * Binds one TransactionItem to the item callback, giving a no-argument click handler that reports
 * that item.
 */
package com.sc.feature_portfolio.transactions.ui

import com.sc.feature_timeline.ui.model.TransactionItem

private class TransactionListItemLambda312(
    val onQuickActionClicked: (TransactionItem) -> Unit,
    val item: TransactionItem,
) : Function0<Unit> {
    override fun invoke() {
        onQuickActionClicked(item)
    }
}
