/*
 * Declares three suspending lookups, each taking a token and giving a nullable result: a deeplink
 * mapping, a UDP config entity or raw JSON.
 */
package app.config2

import com.sc.core_config.domain.entities.ConfigUDPEntity
import com.sc.core_config.domain.entities.DeeplinkMappingEntity
import kotlinx.serialization.json.JsonElement

interface ConfigRepository {
    suspend fun getDeeplinkMapping(token: String): DeeplinkMappingEntity

    suspend fun getUdpConfig(token: String): ConfigUDPEntity

    suspend fun getJsonConfig(token: String): JsonElement?
}
