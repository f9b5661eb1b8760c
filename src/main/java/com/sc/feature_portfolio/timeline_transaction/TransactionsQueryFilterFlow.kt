/*
 * Exposes a TransactionsQueryMapFlow as a Flow of Any. Its collection passes through
 * TransactionsQueryFilterCollector, so collectors receive only PagingData values.
 */
package com.sc.feature_portfolio.timeline_transaction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransactionsQueryFilterFlow(private val  `$upStream`: TransactionsQueryMapFlow) : Flow<Any> {
    public override suspend fun collect(collector: FlowCollector<Any>) {
        this.`$upStream`.collect(TransactionsQueryFilterCollector(collector))
    }
}
