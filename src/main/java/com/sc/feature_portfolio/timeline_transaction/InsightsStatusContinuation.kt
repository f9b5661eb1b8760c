/*
 * Carries the result and state label of a suspended getInsightsStatus call. Resuming saves the
 * result, flags the label and passes this continuation back to getInsightsStatus.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.sc.feature_portfolio.timeline_transaction

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class InsightsStatusContinuation(
    val viewModel: TimelineTransactionViewModel,
    completion: Continuation<in InsightsStatusContinuation>?,
) : ContinuationImpl(completion as Continuation<Any?>?) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Only the top bit changes, so a label of 0 becomes Int.MIN_VALUE.
        this.label = this.label or Int.MIN_VALUE
        return TimelineTransactionViewModel.getInsightsStatus(viewModel, this)
    }
}
