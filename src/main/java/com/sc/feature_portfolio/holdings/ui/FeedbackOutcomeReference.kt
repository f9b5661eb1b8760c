/*
 * Bound callable that routes an attachment and an OutcomeType to handleOutcome on the
 * HoldingsBehavior receiver, in the same way as HoldingOutcomeReference.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.OutcomeType
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import eqwhbtf.an_2

internal class FeedbackOutcomeReference(receiver: Any?) :
        kotlin.jvm.internal.FunctionReferenceImpl(
            2,
            receiver,
            HoldingsBehavior::class.java,
            an_2.a(19818),
            an_2.a(19819),
            0
        ),
        Function2<Any?, OutcomeType, Unit> {
    /**
     * The arity of 2 given to the base class matches the attachment and outcome parameters.
     */
    override fun invoke(p1: Any?, p2: OutcomeType) {
        (receiver as HoldingsBehavior).handleOutcome(p1, p2)
    }
}
