/*
 * Forwards each force-update flag from the flow into the view model's LiveData.
 */
package com.sc.ui

import kotlinx.coroutines.flow.FlowCollector

internal class ForceUpdateCollector(private val model: BaseMainViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        model.forceUpdateState.value = value
    }
}
