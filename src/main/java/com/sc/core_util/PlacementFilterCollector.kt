/*
 * Narrows each upstream offers value to a single placement before passing it downstream.
 */
package com.sc.core_util

import com.sc.core_model.entities.OffersEntity
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the offers whose feedback placement matches the given one
class PlacementFilterCollector(
    private val downstream: FlowCollector<OffersEntity>,
    private val placement: String,
) : FlowCollector<OffersEntity?> {


    override suspend fun emit(value: OffersEntity?) {
        val filteredResponse = value?.let { response ->
            response.offers?.filter { offer ->
                offer?.feedback?.placement == placement
            }
        }

        // Exactly one value goes downstream for each input: a null input or a null offers list
        // gives a null list, and null offers never match.
        downstream.emit(OffersEntity(placement, filteredResponse))
    }
}
