/*
 * Serializable key and value pair of deep-link strings, both required when decoding.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class DeepLinkItem(
    val deepLinkKey: String,
    val deepLinkValue: String
)
