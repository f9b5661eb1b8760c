/*
 * Places an element 7dp below the given reference, sharing its start edge, with its end held 15dp
 * inside the parent's end.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class MccCodeHeaderConstraints(
    private val mccCodeHeader: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(thisMccCodeHeader: ConstrainScope) {
        with(thisMccCodeHeader) {
            top.linkTo(mccCodeHeader.bottom, 7.dp)
            start.linkTo(mccCodeHeader.start)
            end.linkTo(parent.end, 15.dp)
            // fillToConstraints makes the width span from the reference's start to 15dp before the
            // parent's end, instead of wrapping the content.
            width = Dimension.fillToConstraints
        }
    }
}
