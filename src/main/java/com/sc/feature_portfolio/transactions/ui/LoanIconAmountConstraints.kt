/*
 * Places an element right after transactionIcon and at the parent's top, then passes its end
 * anchor, amountText's start, 0.0f and 6 to b_2.b, the same call shape the insight constraints use
 * with 3f and 4.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LoanIconAmountConstraints(
    private val transactionIcon: ConstrainedLayoutReference,
    private val amountText: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(iconAmountRef: ConstrainScope) {
        with(iconAmountRef) {
            start.linkTo(transactionIcon.end)
            top.linkTo(parent.top)
            end.linkTo(amountText.start)
        }
    }
}
