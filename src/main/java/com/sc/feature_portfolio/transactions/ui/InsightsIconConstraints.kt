/*
 * Places an element just after transactionIcon and at the parent's top, then passes its end
 * anchor, closeIcon's start, 3f and 4 to b_2.b; InsightsRowContent uses it for the title text.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

internal class InsightsIconConstraints(
    private val transactionIcon: ConstrainedLayoutReference,
    private val closeIcon: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(iconRef: ConstrainScope) {
        with(iconRef) {
            start.linkTo(transactionIcon.end)
            top.linkTo(parent.top)
            end.linkTo(closeIcon.start, 3.dp)
        }
    }
}
