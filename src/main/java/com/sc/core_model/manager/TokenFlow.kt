/*
 * Maps a preferences stream to the stored token, null whenever no token is saved.
 */
package com.sc.core_model.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TokenFlow(private val upstream: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(TokenFlowCollector(collector))
    }
}
