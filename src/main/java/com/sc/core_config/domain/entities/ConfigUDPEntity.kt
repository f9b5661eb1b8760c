/*
 * Serializable configuration record in which only serverUrl and region are required when decoding.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

/**
 * Omitted lists decode as empty, but an explicit null stays null.
 */
@Serializable
data class ConfigUDPEntity(
    val importantNotice: ImportantNotice? = null,
    val serverUrl: String,
    val updatedAt: Long? = null,
    val region: String,
    val maintenanceMode: MaintenanceMode? = null,
    val message: String? = null,
    val forceUpgrades: List<ForceUpgrade>? = emptyList(),
    val waitingRooms: List<WaitingRoom>? = emptyList(),
)
