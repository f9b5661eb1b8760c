/*
 * Serializable wrapper for maintenance records; a missing list decodes as empty.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class ModularMaintenanceEntity(
    val maintenances: List<ModularMaintenance> = emptyList()
)
