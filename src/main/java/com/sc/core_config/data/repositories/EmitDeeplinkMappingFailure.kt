/*
 * Resets the deeplink state flow to Idle, with no logging and no error argument.
 */
package com.sc.core_config.data.repositories

import app.builder.text2.DeeplinkState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DeeplinkState>.emitDeeplinkMappingFailure() {
    emit(DeeplinkState.Idle)
}
