/*
 * Serializable holder for one deep-link URL string, which must be present when decoding.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class DeepLinkConfig(
    val deepLinkUrl: String
)
