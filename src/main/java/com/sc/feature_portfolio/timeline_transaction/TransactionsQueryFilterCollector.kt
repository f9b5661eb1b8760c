/*
 * Forwards only PagingData values to the wrapped collector and silently drops every other value.
 */
package com.sc.feature_portfolio.timeline_transaction

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector

class TransactionsQueryFilterCollector(
    private val `$upStream`: FlowCollector<Any>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is PagingData<*>) this.`$upStream`.emit(value)
    }
}
