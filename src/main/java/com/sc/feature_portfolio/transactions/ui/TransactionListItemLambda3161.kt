/*
 * Constraint block capturing title and secondary amount references; j_2.a uses titleText.e, and
 * b_2.b uses secondaryAmountText.b, each with 0.0f and 6 and the scope last.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.constraintlayout.compose.ConstrainScope
import t2.a_2
import t2.j_2

private class TransactionListItemLambda3161(
    val titleText: a_2,
    val secondaryAmountText: a_2,
    ) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        j_2.a(scope.e, titleText.e, 0.0f, 6)
        scope.f.linkTo(secondaryAmountText.b)
    }
}
