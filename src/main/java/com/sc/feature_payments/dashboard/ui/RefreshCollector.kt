/*
 * Collects dashboard event keys. It logs each one and sets the shared refreshed flag to true for
 * any non-null key. It never resets the flag, so consumers must clear it.
 */
package com.sc.feature_payments.dashboard.ui

import androidx.compose.runtime.MutableState
import crypto.StringLookup
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2 as Logger
import payments.dashboard.EventKey

internal class RefreshCollector(val refreshed: MutableState<Boolean>) : FlowCollector<EventKey?> {
    override suspend fun emit(eventKey: payments.dashboard.EventKey?) {
        Logger.log(StringLookup.get(19132) + eventKey)
        if (eventKey != null) {
            refreshed.value = true
        }
    }
}
