/*
 * Wraps the item callback with one bound TransactionItem, so a no-argument click invokes it for
 * that item.
 */
package com.sc.feature_portfolio.transactions.ui

import com.sc.feature_timeline.ui.model.TransactionItem

private class TransactionListItemLambda31521(
    val onQuickActionClicked: (TransactionItem) -> Unit,
    val item: TransactionItem,
) : Function0<Unit> {
    override fun invoke() {
        onQuickActionClicked(item)
    }
}
