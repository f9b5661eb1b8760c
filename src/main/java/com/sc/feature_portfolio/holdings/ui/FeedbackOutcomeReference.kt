/*
 * Bound callable that routes an attachment and an OutcomeType to trackOutcome on the
 * HoldingsBehavior receiver, in the same way as HoldingOutcomeReference.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.OutcomeType
import com.sc.feature_portfolio.holdings.HoldingsBehavior

internal class FeedbackOutcomeReference(private val receiver: Any?) :
        Function2<Any?, OutcomeType, Unit> {
    /**
     * The two parameters are the attachment and the outcome.
     */
    override fun invoke(p1: Any?, p2: OutcomeType) {
        (receiver as HoldingsBehavior).trackOutcome(p1, p2)
    }
}
