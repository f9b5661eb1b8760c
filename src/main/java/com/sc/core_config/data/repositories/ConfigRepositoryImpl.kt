/*
 * Implements SecureStorage: entity reads go straight to the decoder, and each string observer
 * wraps one local-source lookup in a single-value flow.
 */
package com.sc.core_config.data.repositories

import com.sc.core_utils.filecache.ConfigDecoder
import app.config.path.ConfigPath
import app.config2.ConfigRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.KSerializer
import app.storage.SecureStorage

class ConfigRepositoryImpl(
    private val localSource: ConfigRepository,
    private val fileCache: ConfigDecoder
) : SecureStorage {
    override fun readEntity(path: ConfigPath, serializer: KSerializer<*>): Any? = fileCache.decode(
        path, serializer
    )

    override fun observeString(key: String): Flow<String?> {
        // The lookup reruns on each collection, emits once and completes; if it throws, collectors
        // get one null instead of an error.
        return flow { emit(localSource.getConfiguration(key)) }.catch { emit(null) }
    }

    override fun observeLatestString(key: String): Flow<String?> {
        return flow { emit(localSource.getDeeplinkMapping(key)) }.catch { emit(null) }
    }
}
