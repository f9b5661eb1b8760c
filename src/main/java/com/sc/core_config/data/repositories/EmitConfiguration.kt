/*
 * Fetches the UDP configuration for a URL and reports it to a flow collector, emitting Failed
 * before the fetch and Loaded after it.
 */
package com.sc.core_config.data.repositories

import app.builder.text2.ConfigUdpState
import com.sc.core_config.domain.entities.ConfigUDPEntity
import crypto.StringLookup
import kotlinx.coroutines.flow.FlowCollector
import com.sc.retail.logger.Logger
import java.util.Calendar

internal suspend fun FlowCollector<ConfigUdpState>.emitConfiguration(
    repository: ConfigRepositoryImpl,
    requestUrl: String
) {
    emit(ConfigUdpState.Failed)
    Logger.d(StringLookup.get(14569))
    // If this throws, the exception propagates to the caller and Loaded is never emitted, so
    // Failed stays the last state.
    val config: ConfigUDPEntity = repository.source.getUdpConfig(requestUrl)
    Logger.d(StringLookup.get(14570))
    // Loaded carries the current epoch milliseconds, read after the fetch has returned.
    emit(
        ConfigUdpState.Loaded(
            Calendar.getInstance().timeInMillis,
            config,
        )
    )
}
