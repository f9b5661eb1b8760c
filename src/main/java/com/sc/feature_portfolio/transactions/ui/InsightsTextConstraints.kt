/*
 * Puts an element below titleText and after transactionIcon, then hands its end anchor with
 * closeIcon's start, 3f and 4 to b_2.b; InsightsRowContent builds it only when the item has a
 * description.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

internal class InsightsTextConstraints(
    private val transactionIcon: ConstrainedLayoutReference,
    private val titleText: ConstrainedLayoutReference,
    private val closeIcon: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(textRef: ConstrainScope) {
        with(textRef) {
            start.linkTo(transactionIcon.end)
            top.linkTo(titleText.bottom)
            end.linkTo(closeIcon.start, 3.dp)
        }
    }
}
