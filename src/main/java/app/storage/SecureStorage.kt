/*
 * Storage reads: readEntity decodes a ConfigPath entry with a KSerializer or yields null, and
 * string values are observed by key as flows.
 */
package app.storage

import app.builder.text2.ConfigUdpState
import app.builder.text2.DeeplinkState
import app.config.path.ConfigPath
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer

interface SecureStorage {
    fun <T> readEntity(path: ConfigPath, serializer: KSerializer<T>): T?
    fun observeString(key: String): Flow<ConfigUdpState>
    fun observeLatestString(key: String): Flow<DeeplinkState>
}
