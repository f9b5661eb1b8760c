/*
 * Constraint block capturing the title reference; it calls linkTo against titleText.bottom, then linkTo
 * against scope.parent.end, passing the scope last.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class TransactionListItemLambda3110(
    val titleText: ConstrainedLayoutReference)
    : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(titleText.bottom)
        scope.end.linkTo(scope.parent.end)
    }

}
