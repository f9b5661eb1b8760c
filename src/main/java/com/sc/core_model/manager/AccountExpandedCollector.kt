/*
 * Reads the expanded flag keyed by section name and relId from each preferences snapshot.
 */
package com.sc.core_model.manager

import com.sc.core_model.entities.ProductSection
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import eqwhbtf.an_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the stored expanded state of the account section; a missing value reads as false.
 */
class AccountExpandedCollector(
    private val collector: FlowCollector<Boolean>,
    private val section: ProductSection,
    private val relId: String
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val key = stringPreferencesKey("${section.name}${an_2.a(38645)}$relId")
        // Stored as a string; toBoolean gives true only for "true" (any case), else false.
        collector.emit(value[key].toBoolean())
    }
}
