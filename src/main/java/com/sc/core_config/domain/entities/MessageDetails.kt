/*
 * Serializable message with required text and an optional description that defaults to null when
 * absent.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class MessageDetails(
    val description: String? = null,
    val message: String
)
