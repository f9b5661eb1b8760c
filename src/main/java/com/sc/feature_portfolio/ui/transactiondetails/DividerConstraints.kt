/*
 * Puts an element 20dp below the given reference and centers it horizontally in the parent,
 * keeping its own content width.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class DividerConstraints(
    private val divider: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(thisDivider: ConstrainScope) {
        with(thisDivider) {
            top.linkTo(divider.bottom, 20.dp)
            centerHorizontallyTo(parent)
        }
    }
}
