/*
 * Serializable config pairing a list of DiscoverTabPlaceholders with an enabled flag and a mutable
 * expanded state.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class OffersConfig(
    val offers: List<DiscoverTabPlaceholders>,
    val enabled: Boolean,
    var expanded: Boolean
)
