/*
 * Semantics callback passing the received r_2 and the captured Measurer together to l_2.a, holding
 * no other state.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.constraintlayout.compose.Measurer
import t2.l_2
import v1.r_2

private class TransactionListItemConstraintLayout(
    private val measurer: Measurer,
) : Function1<r_2, Unit> {
    override fun invoke(semantics: r_2) {
        l_2.a(semantics, measurer)
    }
}
