/*
 * Maps each Preferences snapshot to a non-null tab string and emits it to the downstream
 * collector.
 */
package com.sc.core_model.manager

import androidx.datastore.preferences.core.Preferences
import crypto.StringLookup
import app.i18n.Translations
import kotlinx.coroutines.flow.FlowCollector

// Emits the stored tab downstream, or a fallback value when none is stored.
class SelectedTabCollector<T>(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Once clearWealthDataStore removes the key, the fallback is taken; it comes from
        // Translations.translateInScope rather than a plain lookup string.
        val tab = value[WealthDataStoreManager.selectedTabKey]
            ?: Translations.translateInScope(StringLookup.lookup(33086))
        downstream.emit(tab)
    }
}
