/*
 * Semantics block that keeps one Measurer and passes each receiver together with it to l_2.a, the
 * same shape as InsightsMeasurerBlock.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import t2.l_2

internal class LoanMeasurerBlock(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(props: SemanticsPropertyReceiver) {
        l_2.a(props, measurer)
    }
}
