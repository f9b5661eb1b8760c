/*
 * Exposes two string lookups on the local source as one-shot flows for ObservableStore, turning
 * any lookup failure into null.
 */
package com.sc.core_config.data.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import mgmsource.MgmUdpLocalSource
import app.storage.ObservableStore

class MgmUdpRepositoryImpl(
    private val source: MgmUdpLocalSource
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
}
