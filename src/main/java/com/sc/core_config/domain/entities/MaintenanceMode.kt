/*
 * Serializable maintenance notice; no field has a default, so input must supply every one.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class MaintenanceMode(
    val enabled: Boolean,
    val title: String,
    val messages: Messages,
    val startTime: String,
    val endTime: String
)
