/*
 * The same adapter as ConstraintLayoutSemantics; TransactionDetailsConstraintContent builds it
 * with the first nested layout's Measurer.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.constraintlayout.compose.Measurer
import constraints.ConstraintSemantics
import semantics.SemanticsReceiver

class ConstraintLayoutSemanticsInner(val measurer: Measurer) : Function1<SemanticsReceiver, Unit> {
    override fun invoke(receiver: SemanticsReceiver) {
        ConstraintSemantics.applyMeasurer(receiver, measurer)
    }
}
