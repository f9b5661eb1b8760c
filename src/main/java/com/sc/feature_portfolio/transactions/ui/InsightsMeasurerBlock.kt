/*
 * Semantics block that holds one Measurer and passes each receiver it is run with, together with
 * that measurer, to l_2.a.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import t2.l_2

internal class InsightsMeasurerBlock(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(props: SemanticsPropertyReceiver) {
        l_2.a(props, measurer)
    }
}
