/*
 * Stateless constraint block making two calls, m_2.a with scope.c.d and j_2.a with scope.c.c, both
 * using 0.0f and 6.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.constraintlayout.compose.ConstrainScope
import t2.j_2
import t2.m_2

private object TransactionListItemLambda313 : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        m_2.a(scope.f, scope.c.d, 0.0f, 6)
        j_2.a(scope.e, scope.c.c, 0.0f, 6)
    }

}
