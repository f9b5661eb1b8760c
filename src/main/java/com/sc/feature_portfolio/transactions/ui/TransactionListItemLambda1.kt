/*
 * Item callback that ignores its argument, for places needing a TransactionItem handler with no
 * effect.
 */
package com.sc.feature_portfolio.transactions.ui

import com.sc.feature_timeline.ui.model.TransactionItem

private object TransactionListItemLambda1 : Function1<TransactionItem, Unit> {
    override fun invoke(item: TransactionItem) {
        // Does nothing with the item.
    }
}
