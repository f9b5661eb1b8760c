/*
 * Places an element 8dp under one reference, aligns its start to another, and sets its visibility
 * from the supplied TransactionItem.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility
import com.sc.feature_timeline.ui.model.TransactionItem

private class TransactionAmountConstraints(
    private val transactionCategoryLabel: ConstrainedLayoutReference,
    private val transactionAmount: ConstrainedLayoutReference,
    private val transactionItem: TransactionItem
) : (ConstrainScope) -> Unit {
    /**
     * With Visibility.Gone the element takes no space, so anything linked below it moves up into
     * its place; for example, a null secondAmount hides it.
     */
    override fun invoke(thisTransactionAmount: ConstrainScope) {
        with(thisTransactionAmount) {
            start.linkTo(transactionCategoryLabel.start)
            // The vertical position comes from transactionAmount and the horizontal one from
            // transactionCategoryLabel, so the two references can be different elements.
            top.linkTo(transactionAmount.bottom, 8.dp)
            // Only shown when the transaction carries a second amount
            visibility = if (transactionItem.secondAmount != null) Visibility.Visible else Visibility.Gone
        }
    }
}
