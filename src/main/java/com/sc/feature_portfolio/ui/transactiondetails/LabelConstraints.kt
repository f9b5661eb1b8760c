/*
 * Places an element 7dp under the given label, sharing its start, and widens it to end 40dp before
 * the parent's end.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class LabelConstraints(
    private val label: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(thisLabel: ConstrainScope) {
        with(thisLabel) {
            start.linkTo(label.start)
            top.linkTo(label.bottom, 7.dp)
            end.linkTo(parent.end, 40.dp)
            // fillToConstraints keeps the width inside that span instead of sizing it to the
            // content.
            width = Dimension.fillToConstraints
        }
    }
}
