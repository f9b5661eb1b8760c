/*
 * Stacks an element 8dp below the given label reference, aligned to the label's start edge. No end
 * link is set, so its horizontal position comes only from the label's start.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class TransactionCategoryConstraints(
    private val transactionCategoryLabel: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(thisTransactionCategory: ConstrainScope) {
        with(thisTransactionCategory) {
            start.linkTo(transactionCategoryLabel.start)
            top.linkTo(transactionCategoryLabel.bottom, 8.dp)
        }
    }
}
