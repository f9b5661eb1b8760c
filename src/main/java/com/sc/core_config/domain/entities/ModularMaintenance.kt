/*
 * Serializable maintenance record keeping times, frequency and recurrence as raw strings.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

/**
 * Only tags has a default, so decoded input may omit it.
 */
@Serializable
data class ModularMaintenance(
    val id: String,
    val enabled: Boolean,
    val tags: List<String> = emptyList(),
    val title: String,
    val startTime: String,
    val endTime: String,
    val frequency: String,
    val recurrence: String,
    val notes: String
)
