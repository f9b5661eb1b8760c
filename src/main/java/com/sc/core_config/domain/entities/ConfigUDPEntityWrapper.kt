/*
 * Serializable wrapper whose required entities field holds a list of ConfigUDPEntity records.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class ConfigUDPEntityWrapper(
    val entities: List<ConfigUDPEntity>,
)
