/*
 * Serializable four-string record that Service holds as its nested detail object.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class ServiceDetail(
    val title: String,
    val host: String,
    val path: String,
    val label: String
)
