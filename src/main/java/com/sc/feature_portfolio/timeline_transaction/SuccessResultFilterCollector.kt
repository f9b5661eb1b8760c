/*
 * Forwards only ApiResult.SuccessResult values to the wrapped collector and silently drops every
 * other emitted value.
 */
package com.sc.feature_portfolio.timeline_transaction

import kotlinx.coroutines.flow.FlowCollector
import app.network.response.ApiResult

internal class SuccessResultFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is ApiResult.SuccessResult<*>) collector.emit(value)
    }
}
