/*
 * Maps each Preferences snapshot from a DataStore flow to a non-null portfolio string for the
 * downstream collector.
 */
package com.sc.core_model.manager

import androidx.datastore.preferences.core.Preferences
import crypto.StringLookup
import kotlinx.coroutines.flow.FlowCollector

// Emits the stored portfolio id downstream, or a fallback value when none is stored.
class SelectedPortfolioCollector<T>(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // After clearSelectedPortfolio removes the key, the lookup fallback is emitted instead.
        val result = value[WealthDataStoreManager.selectedPortfolioKey] ?: StringLookup.lookup(17568)
        downstream.emit(result)
    }
}
