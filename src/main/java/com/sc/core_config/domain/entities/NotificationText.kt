/*
 * Serializable notification text whose fields are all required.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding input that lacks any key fails.
 */
@Serializable
data class NotificationText(
    val title: String,
    val message: String,
    val enabled: Boolean,
    val ticker: String,
    val subtitle: String,
    val actionLabel: String,
    val actionUrl: String,
    val footer: String
)
