/*
 * Constraint block holding the title reference; j_2.a anchors against titleText.e, and b_2.b
 * anchors against scope.c.d with the scope passed as last argument.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.constraintlayout.compose.ConstrainScope
import t2.a_2
import t2.j_2

private class TransactionListItemLambda31311(
    val titleText: a_2
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        j_2.a(scope.e, titleText.e, 0.0f, 6)
        scope.f.linkTo(scope.c.d)
    }
}
