/*
 * Exposes the local source's two fetches as one-shot flows for ObservableStore, turning
 * any lookup failure into null.
 */
package com.sc.core_config.data.repositories

import app.builder.text2.MgmLogoutState
import com.sc.core_config.domain.entities.MgmLogoutEntity
import com.sc.core_config.domain.entities.MgmUdpEntities
import app.builder.text2.MgmUdpState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import mgmapi.MgmUdpLocalSource
import app.storage.ObservableStore

class MgmUdpRepositoryImpl(
    internal val source: MgmUdpLocalSource
) : ObservableStore {
    override fun observeValue(key: String): Flow<MgmLogoutEntity?> {
        // Each collection reruns the lookup; catch only covers upstream, so exceptions thrown by
        // collectors still propagate.
        return flow { emit(source.getLogoutMgmReferNowUdp(key)) }
            .catch { emit(null) }
    }

    override fun observeChanges(key: String): Flow<MgmUdpEntities?> {
        return flow { emit(source.getMgmUdp(key)) }
            .catch { emit(null) }
    }

    // Failed, then Loaded with the fetched entity (emitLogoutMgmRefer); a failing fetch ends in Idle.
    override fun getMgmRedirectLink(link: String): Flow<MgmLogoutState> {
        return flow { emitLogoutMgmRefer(this@MgmUdpRepositoryImpl, link) }
            .catch { emitLogoutMgmReferFailure() }
    }

    // Failed, then Loaded with the fetched entities (emitMgmUdp); a failing fetch ends in Idle.
    override fun fetch(link: String): Flow<MgmUdpState> {
        return flow { emitMgmUdp(this@MgmUdpRepositoryImpl, link) }
            .catch { emitMgmUdpFailure(it) }
    }
}
