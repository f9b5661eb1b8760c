/*
 * Serializable holder that requires primary message details; secondary and tertiary details
 * default to null when absent.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class Messages(
    val primaryDetails: MessageDetails,
    val secondaryDetails: MessageDetails? = null, // Optional
    val tertiaryDetails: MessageDetails? = null, // Optional
)
