/*
 * Stateless constraint block making two calls, linkTo with scope.parent.end and linkTo with scope.parent.top, both
 * using 0.0f and 6.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.constraintlayout.compose.ConstrainScope

private object TransactionListItemLambda313 : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
    }

}
