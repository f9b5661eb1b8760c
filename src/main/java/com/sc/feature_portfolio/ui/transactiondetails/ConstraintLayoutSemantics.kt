/*
 * Turns ConstraintSemantics.applyMeasurer into a semantics lambda: each call applies the Measurer
 * captured at construction to the receiver it is given.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.constraintlayout.compose.Measurer
import constraints.ConstraintSemantics
import semantics.SemanticsReceiver

// Semantics for the outer ConstraintLayout
class ConstraintLayoutSemantics(val measurer: Measurer) : Function1<SemanticsReceiver, Unit> {
    override fun invoke(receiver: SemanticsReceiver) {
        ConstraintSemantics.applyMeasurer(receiver, measurer)
    }
}
