/*
 * Load state for a UDP configuration: idle, loaded with its entity and last update time, or
 * failed.
 */
package app.builder.text2

import com.sc.core_config.domain.entities.ConfigUDPEntity

sealed class ConfigUdpState {
    object Idle : ConfigUdpState()
    data class Loaded(val lastUpdateTime: Long, val configurationUDP: ConfigUDPEntity) :
        ConfigUdpState()

    object Failed : ConfigUdpState()
}
