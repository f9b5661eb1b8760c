/*
 * Aligns an element's top with the given reference's top and starts it 12dp after the reference's
 * end, as a ConstrainScope block for Compose ConstraintLayout.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class MccCodeIconConstraints(
    private val mccCodeIcon: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(thisMccCodeIcon: ConstrainScope) {
        with(thisMccCodeIcon) {
            top.linkTo(mccCodeIcon.top)
            start.linkTo(mccCodeIcon.end, 12.dp)
        }
    }
}
