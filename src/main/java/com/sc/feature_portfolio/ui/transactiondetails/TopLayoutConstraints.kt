/*
 * Places an element directly under the given reference with no gap and aligns it to the parent's
 * start, so it does not follow the reference's horizontal position.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class TopLayoutConstraints(
    private val topLayout: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(thisTopLayout: ConstrainScope) {
        with(thisTopLayout) {
            top.linkTo(topLayout.bottom)
            start.linkTo(parent.start)
        }
    }
}
