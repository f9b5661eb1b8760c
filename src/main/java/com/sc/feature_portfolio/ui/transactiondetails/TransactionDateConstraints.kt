/*
 * Places an element 10dp below the given reference and centers it horizontally in the parent.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class TransactionDateConstraints(
    private val transactionDate: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(thisTransactionDate: ConstrainScope) {
        with(thisTransactionDate) {
            top.linkTo(transactionDate.bottom, 10.dp)
            // Centering links both start and end to the parent, so no horizontal margin applies
            // here.
            centerHorizontallyTo(parent)
        }
    }
}
