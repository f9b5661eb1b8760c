/*
 * Constraint block holding only the title reference; it calls j_2.a against titleText.e, then
 * b_2.b against scope.c.d with the scope itself.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.constraintlayout.compose.ConstrainScope
import t2.a_2
import t2.j_2

private class TransactionListItemLambda31911(
    val titleText: a_2
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        j_2.a(scope.e, titleText.e, 0.0f, 6)
        scope.f.linkTo(scope.c.d)
    }
}
