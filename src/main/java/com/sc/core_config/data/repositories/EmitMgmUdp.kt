/*
 * Fetches the Mgm UDP entities for a link, emitting Failed first and Loaded with the result once
 * the fetch returns.
 */
package com.sc.core_config.data.repositories

import app.builder.text2.MgmUdpState
import com.sc.core_config.domain.entities.MgmUdpEntities
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<MgmUdpState>.emitMgmUdp(
    repository: MgmUdpRepositoryImpl,
    link: String
) {
    emit(MgmUdpState.Failed)
    val entity: MgmUdpEntities? = repository.source.getMgmUdp(link)
    emit(MgmUdpState.Loaded(entity))
}
