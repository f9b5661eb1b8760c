/*
 * Serializable root config; modules defaults to null, so data without it still decodes.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class ConfigEntity(
    val properties: ConfigEntityProperties,
    val features: Features,
    val modules: Modules? = null
)
