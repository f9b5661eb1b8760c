/*
 * Inline extension that hands a collector to this operator's flowCollect, with visibility checks
 * suppressed so invisible members can be called from this file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects this operator's upstream directly into [collector].
 */
internal suspend inline fun <S, T> ChannelFlowOperator<S, T>.collectUndispatched(collector: FlowCollector<T>) {
    flowCollect(collector)
}
