/*
 * Puts an element at the parent's top, 20dp after the given reference's end; only top and start
 * are linked, so its width stays at the default wrap-content.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class TransactionImageConstraints(
    private val transactionImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(thisTransactionImage: ConstrainScope) {
        with(thisTransactionImage) {
            start.linkTo(transactionImage.end, 20.dp)
            top.linkTo(parent.top)
        }
    }
}
