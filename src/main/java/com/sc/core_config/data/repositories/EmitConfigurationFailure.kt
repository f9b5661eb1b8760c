/*
 * Writes a debug log line and moves the configuration state flow to Idle; no error is passed in,
 * so no cause reaches the collector.
 */
package com.sc.core_config.data.repositories

import app.builder.text2.ConfigUdpState
import crypto.StringLookup
import kotlinx.coroutines.flow.FlowCollector
import com.sc.retail.logger.Logger

internal suspend fun FlowCollector<ConfigUdpState>.emitConfigurationFailure() {
    Logger.d(StringLookup.get(14589))
    emit(
        ConfigUdpState.Idle
    )
}
