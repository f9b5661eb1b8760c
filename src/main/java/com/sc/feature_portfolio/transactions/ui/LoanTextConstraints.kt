/*
 * Puts an element below titleText and after transactionIcon, then passes its end anchor with
 * secondaryAmountText's start, 0.0f and 6 to b_2.b, mirroring LoanIconAmountConstraints one row
 * lower, against the secondary amount instead.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LoanTextConstraints(
    private val transactionIcon: ConstrainedLayoutReference,
    private val titleText: ConstrainedLayoutReference,
    private val secondaryAmountText: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(textRef: ConstrainScope) {
        with(textRef) {
            start.linkTo(transactionIcon.end)
            top.linkTo(titleText.bottom)
            end.linkTo(secondaryAmountText.start)
        }
    }
}
