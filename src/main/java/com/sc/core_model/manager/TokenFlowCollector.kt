/*
 * Used by TokenFlow per collection; emits once per upstream snapshot, so an unchanged token is
 * emitted again.
 */
package com.sc.core_model.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the stored token from each preferences snapshot.
 */
class TokenFlowCollector(private val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[FirebaseDataStoreManager.tokenKey])
    }
}
