/*
 * Constraint block capturing title and secondary amount references; linkTo uses titleText.bottom, and
 * linkTo uses secondaryAmountText.start, each with 0.0f and 6 and the scope last.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class TransactionListItemLambda3161(
    val titleText: ConstrainedLayoutReference,
    val secondaryAmountText: ConstrainedLayoutReference,
    ) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(titleText.bottom)
        scope.end.linkTo(secondaryAmountText.start)
    }
}
