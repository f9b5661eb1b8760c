/*
 * Load state for deeplink mapping: idle, loaded with its DeeplinkMappingEntity, or failed.
 */
package app.builder.text2

import com.sc.core_config.domain.entities.DeeplinkMappingEntity

sealed class DeeplinkState {
    object Idle : DeeplinkState()
    data class Loaded(val deeplinkMappingEntity: DeeplinkMappingEntity) : DeeplinkState()
    object Failed : DeeplinkState()
}
