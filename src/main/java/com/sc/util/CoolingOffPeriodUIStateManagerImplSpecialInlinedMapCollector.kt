/*
 * Wraps a downstream Boolean collector and forwards true for each non-empty string, false for null
 * or empty.
 */
package com.sc.util

import kotlinx.coroutines.flow.FlowCollector

class CoolingOffPeriodUIStateManagerImplSpecialInlinedMapCollector(
    val cc: FlowCollector<Boolean>
) :
    FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        cc.emit(!value.isNullOrEmpty())
    }
}
