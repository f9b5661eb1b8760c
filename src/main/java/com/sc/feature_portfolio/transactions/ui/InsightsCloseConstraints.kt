/*
 * Places the close icon 6 dp after titleText's end and ties its end to the parent's end;
 * InsightsRowContent rebuilds it only when the titleText ref changes.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class InsightsCloseConstraints(
    private val titleText: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(closeRef: ConstrainScope) {
        with(closeRef) {
            start.linkTo(titleText.end, 6.dp)
            end.linkTo(parent.end)
        }
    }
}
