/*
 * Wraps a HoldingsBehavior receiver as a two-argument callable, so code holding a Function2
 * reaches trackOutcome with an attachment and an OutcomeType.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.OutcomeType
import com.sc.feature_portfolio.holdings.HoldingsBehavior

internal class HoldingOutcomeReference(private val receiver: Any?) :
        Function2<Any?, OutcomeType, Unit> {
    /**
     * Casts the stored receiver back to HoldingsBehavior on every call, so any other receiver type
     * fails with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: OutcomeType) {
        (receiver as HoldingsBehavior).trackOutcome(p1, p2)
    }
}
