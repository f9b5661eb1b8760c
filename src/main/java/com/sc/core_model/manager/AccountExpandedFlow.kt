/*
 * Streams whether an account section is expanded; each collection subscribes upstream and maps
 * every snapshot through AccountExpandedCollector for the given section and relId.
 */
package com.sc.core_model.manager

import com.sc.core_model.entities.ProductSection
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow to check if an account section is expanded
 */
class AccountExpandedFlow(
    private val upstream: Flow<Preferences>,
    private val section: ProductSection,
    private val relId: String
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(AccountExpandedCollector(collector, section, relId))
    }
}
