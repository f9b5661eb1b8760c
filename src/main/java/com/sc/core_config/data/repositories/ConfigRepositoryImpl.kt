/*
 * Implements SecureStorage: entity reads go straight to the decoder, and each observer runs one
 * remote fetch in a flow of states (emitConfiguration / emitDeeplinkMapping: Failed, then Loaded),
 * turning a failure into Idle.
 */
package com.sc.core_config.data.repositories

import app.builder.text2.ConfigUdpState
import app.builder.text2.DeeplinkState
import com.sc.core_utils.filecache.ConfigDecoder
import app.config.path.ConfigPath
import app.config2.ConfigRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.KSerializer
import app.storage.SecureStorage

class ConfigRepositoryImpl(
    internal val source: ConfigRepository,
    private val fileCache: ConfigDecoder
) : SecureStorage {
    override fun <T> readEntity(path: ConfigPath, serializer: KSerializer<T>): T? = fileCache.decode(
        path, serializer
    )

    override fun observeString(key: String): Flow<ConfigUdpState> {
        // The fetch reruns on each collection; if it throws, collectors get Idle instead of an
        // error.
        return flow { emitConfiguration(this@ConfigRepositoryImpl, key) }.catch { emitConfigurationFailure() }
    }

    override fun observeLatestString(key: String): Flow<DeeplinkState> {
        return flow { emitDeeplinkMapping(this@ConfigRepositoryImpl, key) }.catch { emitDeeplinkMappingFailure() }
    }
}
