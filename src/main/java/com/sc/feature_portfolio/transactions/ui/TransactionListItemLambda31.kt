/*
 * Stateless constraint block for a ConstrainScope that makes three calls, each pairing a scope
 * field with an anchor from scope.parent, 0.0f and 6.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.constraintlayout.compose.ConstrainScope

private object TransactionListItemLambda31 : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }

}
