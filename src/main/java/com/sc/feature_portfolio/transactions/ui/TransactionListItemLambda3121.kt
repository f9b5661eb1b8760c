/*
 * Constraint block capturing icon and amount references; it calls m_2.a with transactionIcon.d,
 * j_2.a with scope.c.c and b_2.b with amountText.b, each with 0.0f and 6.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.constraintlayout.compose.ConstrainScope
import t2.a_2
import t2.j_2
import t2.m_2

private class TransactionListItemLambda3121(
    val transactionIcon: a_2,
    val amountText: a_2)
    : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        m_2.a(scope.d, transactionIcon.d, 0.0f, 6)
        j_2.a(scope.e, scope.c.c, 0.0f, 6)
        scope.f.linkTo(amountText.b)
    }

}
