/*
 * Turns a nullable-string flow into a Boolean flow without a flow operator. Each collect
 * subscribes upstream once and passes every value through the wrapping collector in order.
 */
package com.sc.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CoolingOffPeriodUIStateManagerImplSpecialInlinedMap(
    val flow: Flow<String?>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits whether each upstream value is non-empty
        flow.collect(
            CoolingOffPeriodUIStateManagerImplSpecialInlinedMapCollector(
                collector
            )
        )
    }
}
