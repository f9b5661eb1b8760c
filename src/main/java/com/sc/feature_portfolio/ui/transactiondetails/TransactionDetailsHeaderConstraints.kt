/*
 * Places an element 12dp below the given reference and stretches it across the parent with 15dp
 * insets on each side.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class TransactionDetailsHeaderConstraints(
    private val transactionDetailsHeader: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(thisHeader: ConstrainScope) {
        with(thisHeader) {
            top.linkTo(transactionDetailsHeader.bottom, 12.dp)
            start.linkTo(parent.start, 15.dp)
            end.linkTo(parent.end, 15.dp)
            // Because the width fills the constraints, the element is always the parent's width
            // minus 30dp, whatever its content.
            width = Dimension.fillToConstraints
        }
    }
}
