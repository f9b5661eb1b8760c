/*
 * Constraint block holding the title reference; linkTo anchors against titleText.bottom, and linkTo
 * anchors against scope.parent.end with the scope passed as last argument.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class TransactionListItemLambda31311(
    val titleText: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(titleText.bottom)
        scope.end.linkTo(scope.parent.end)
    }
}
