/*
 * Serializable record of a label plus required, non-nullable Discover and Service values.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class MgmUdpEntities(
    val label : String,
    val discover: Discover,
    val service: Service
)
