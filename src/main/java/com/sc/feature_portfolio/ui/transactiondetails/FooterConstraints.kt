/*
 * Fixes an element 21dp from the parent's top and stretches it between 15dp insets on both sides;
 * as an object, it needs no references.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object FooterConstraints : (ConstrainScope) -> Unit {
    override fun invoke(thisFooter: ConstrainScope) {
        with(thisFooter) {
            top.linkTo(parent.top, 21.dp)
            start.linkTo(parent.start, 15.dp)
            end.linkTo(parent.end, 15.dp)
            width = Dimension.fillToConstraints
        }
    }
}
