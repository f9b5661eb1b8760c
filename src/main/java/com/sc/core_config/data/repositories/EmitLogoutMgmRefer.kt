/*
 * Fetches the Mgm logout refer entity for a link, emitting Failed before the fetch and Loaded with
 * the entity after it.
 */
package com.sc.core_config.data.repositories

import app.builder.text2.MgmLogoutState
import com.sc.core_config.domain.entities.MgmLogoutEntity
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<MgmLogoutState>.emitLogoutMgmRefer(
    repository: MgmUdpRepositoryImpl,
    link: String
) {
    emit(MgmLogoutState.Failed)
    val entity: MgmLogoutEntity? = repository.source.getLogoutMgmReferNowUdp(link)
    emit(MgmLogoutState.Loaded(entity))
}
