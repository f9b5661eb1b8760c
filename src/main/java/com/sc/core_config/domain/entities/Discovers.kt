/*
 * Serializable config entry describing a named, labelled, switchable list of offers.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class Discovers(
    val name: String,
    val enabled: Boolean,
    val label: String,
    val offers: List<Offers>
)
