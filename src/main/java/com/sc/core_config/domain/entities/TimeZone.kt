/*
 * Serializable value pairing a zone identifier string with a daylight-saving flag; equality
 * compares both fields.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class TimeZone(
    val zoneId: String,
    val daylightSaving: Boolean
)
