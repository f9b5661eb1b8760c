/*
 * Flow that filters upstream offers by placement; each collect starts a new upstream collection
 * wrapped in PlacementFilterCollector, so the filtering runs lazily for each collector.
 */
package com.sc.core_util

import com.sc.core_model.entities.OffersEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlacementFilterFlow(
    private val upstream: Flow<OffersEntity>,
    private val placement: String
) : Flow<OffersEntity> {

    override suspend fun collect(collector: FlowCollector<OffersEntity>) {
         upstream.collect(PlacementFilterCollector(collector, placement))
    }
}
