/*
 * Serializable welcome settings: a Long timestamp, title and message text, plus two flags.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class WelcomeProperties(
    val timestamp: Long,
    val title: String,
    val dismissible: Boolean,
    val skippable: Boolean,
    val message: String,
)
