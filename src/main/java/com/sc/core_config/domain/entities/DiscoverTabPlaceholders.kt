/*
 * Serializable pair of title and message strings; neither has a default, so decoding needs both.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class DiscoverTabPlaceholders(
    val title : String,
    val message : String,
)
