/*
 * Applies the captured Measurer to each received r_2 through l_2.a and keeps no state of its own.
 */
package com.sc.feature_invest.ui.brivilor

import androidx.constraintlayout.compose.Measurer
import t2.l_2
import v1.r_2

class LayoutMeasurerApply(
    private val measurer: Measurer,
) : Function1<r_2, Unit> {
    override fun invoke(receiver: r_2) {
        l_2.a(receiver, measurer)
    }
}
