/*
 * Holds the suspended state of getHighPriorityInsight: two spilled locals, the last result and a
 * state label. Resuming stores the result and calls that function again with this same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.sc.feature_portfolio.timeline_transaction

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class HighPriorityInsightContinuation(
    val viewModel: TimelineTransactionViewModel,
    completion: Continuation<in HighPriorityInsightContinuation>?,
) : ContinuationImpl(completion as Continuation<Any?>?) {
    var spilledLocal0: Any? = null
    var spilledLocal1: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the sign bit, so label 2 becomes -2147483646.
        this.label = this.label or Int.MIN_VALUE
        return TimelineTransactionViewModel.getHighPriorityInsight(viewModel, this)
    }
}
