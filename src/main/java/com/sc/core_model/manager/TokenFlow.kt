/*
 * Maps a preferences stream to the stored token, null whenever no token is saved.
 */
package com.sc.core_model.manager

import e4.Preferences
import td0.Flow
import td0.FlowCollector

class TokenFlow(private val upstream: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(TokenFlowCollector(collector))
    }
}
