/*
 * Fetches the deeplink mapping for a URL and emits it: Failed goes out first, then Loaded with the
 * mapping once the fetch returns.
 */
package com.sc.core_config.data.repositories

import app.builder.text2.DeeplinkState
import com.sc.core_config.domain.entities.DeeplinkMappingEntity
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DeeplinkState>.emitDeeplinkMapping(
    repository: ConfigRepositoryImpl,
    requestUrl: String
) {
    emit(DeeplinkState.Failed)
    val mapping: DeeplinkMappingEntity = repository.source.getDeeplinkMapping(requestUrl)
    emit(DeeplinkState.Loaded(mapping))
}
