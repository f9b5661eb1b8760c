/*
 * Exposes two string lookups on the local source as one-shot flows for ObservableStore, turning
 * any lookup failure into null.
 */
package com.sc.core_config.data.repositories

import app.builder.text2.MgmLogoutState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import mgmsource.MgmUdpLocalSource
import app.storage.ObservableStore

class MgmUdpRepositoryImpl(
    internal val source: MgmUdpLocalSource
) : ObservableStore {
    override fun observeValue(key: String): Flow<String?> {
        // Each collection reruns the lookup; catch only covers upstream, so exceptions thrown by
        // collectors still propagate.
        return flow { emit(source.getLogoutMgmReferNowUseCase(key)) }
            .catch { emit(null) }
    }

    override fun observeChanges(key: String): Flow<String?> {
        return flow { emit(source.getMgmUdpUseCase(key)) }
            .catch { emit(null) }
    }

    // Failed, then Loaded with the fetched entity (emitLogoutMgmRefer); a failing fetch ends in Idle.
    override fun getMgmRedirectLink(link: String): Flow<MgmLogoutState> {
        return flow { emitLogoutMgmRefer(this@MgmUdpRepositoryImpl, link) }
            .catch { emitLogoutMgmReferFailure() }
    }
}
