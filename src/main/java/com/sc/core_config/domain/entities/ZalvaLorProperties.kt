/*
 * Chat targets default to empty, while absent fallbacks stay null rather than empty.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class ZalvaLorProperties(
    val targets: List<String> = emptyList(),
    val fallbacks: List<String>? = null
)
