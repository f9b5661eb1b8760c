/*
 * Logs the given throwable at error level after a looked-up message, then moves the Mgm UDP state
 * flow to Idle.
 */
package com.sc.core_config.data.repositories

import app.builder.text2.MgmUdpState
import com.sc.core_logger.Logger
import crypto.StringLookup
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<MgmUdpState>.emitMgmUdpFailure(e: Throwable) {
    // String concatenation puts only the throwable's toString text into the message, not its stack
    // trace.
    Logger.error(StringLookup.get(5218) + e, null)
    emit(MgmUdpState.Idle)
}
