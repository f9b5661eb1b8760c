/*
 * Stateless constraint block for a ConstrainScope that makes three calls, each pairing a scope
 * field with an anchor from scope.c, 0.0f and 6.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.constraintlayout.compose.ConstrainScope
import t2.j_2
import t2.m_2

private object TransactionListItemLambda31 : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        m_2.a(scope.d, scope.c.b, 0.0f, 6)
        j_2.a(scope.e, scope.c.c, 0.0f, 6)
        j_2.a(scope.g, scope.c.e, 0.0f, 6)
    }

}
