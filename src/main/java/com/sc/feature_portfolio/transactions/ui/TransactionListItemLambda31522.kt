/*
 * Turns the item callback into a no-argument handler that always passes the single TransactionItem
 * captured here.
 */
package com.sc.feature_portfolio.transactions.ui

import com.sc.feature_timeline.ui.model.TransactionItem

private class TransactionListItemLambda31522(
    val onQuickActionClicked: (TransactionItem) -> Unit,
    val item: TransactionItem,
) : Function0<Unit> {
    override fun invoke() {
        onQuickActionClicked(item)
    }
}
