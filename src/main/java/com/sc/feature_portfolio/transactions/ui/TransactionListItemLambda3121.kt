/*
 * Constraint block capturing icon and amount references; it calls linkTo with transactionIcon.end,
 * linkTo with scope.parent.top and linkTo with amountText.start, each with 0.0f and 6.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class TransactionListItemLambda3121(
    val transactionIcon: ConstrainedLayoutReference,
    val amountText: ConstrainedLayoutReference)
    : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(transactionIcon.end)
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(amountText.start)
    }

}
