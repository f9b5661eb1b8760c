/*
 * Binds the captured TransactionItem to the item callback so the row's click handler needs no
 * arguments.
 */
package com.sc.feature_portfolio.transactions.ui

import com.sc.feature_timeline.ui.model.TransactionItem

private class TransactionListItemLambda318(
    val onQuickActionClicked: (TransactionItem) -> Unit,
    val item: TransactionItem,
) : Function0<Unit> {
    override fun invoke() {
        onQuickActionClicked(item)
    }
}
