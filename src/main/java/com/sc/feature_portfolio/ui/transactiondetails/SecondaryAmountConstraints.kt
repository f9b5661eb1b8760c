/*
 * Positions an element below the given secondaryAmount reference. It starts at transactionAmount's
 * start and stretches to 40dp before the parent's end.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class SecondaryAmountConstraints(
    private val transactionAmount: ConstrainedLayoutReference,
    private val secondaryAmount: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(thisSecondaryAmount: ConstrainScope) {
        with(thisSecondaryAmount) {
            start.linkTo(transactionAmount.start)
            end.linkTo(parent.end, 40.dp)
            // Keeps the same spacing when the secondary amount is gone
            top.linkTo(secondaryAmount.bottom, 20.dp, 20.dp)
            // The width fills the span between the start and end links, and both links are needed
            // for fillToConstraints to have edges to stretch between.
            width = Dimension.fillToConstraints
        }
    }
}
