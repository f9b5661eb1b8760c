/*
 * Wraps a HoldingsBehavior receiver as a two-argument callable, so code holding a Function2
 * reaches handleOutcome with an attachment and an OutcomeType.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.OutcomeType
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import eqwhbtf.an_2

internal class HoldingOutcomeReference(receiver: Any?) :
        kotlin.jvm.internal.FunctionReferenceImpl(
            2,
            receiver,
            HoldingsBehavior::class.java,
            an_2.a(35466),
            an_2.a(35467),
            0
        ),
        Function2<Any?, OutcomeType, Unit> {
    /**
     * Casts the stored receiver back to HoldingsBehavior on every call, so any other receiver type
     * fails with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: OutcomeType) {
        (receiver as HoldingsBehavior).handleOutcome(p1, p2)
    }
}
