/*
 * Serializable record pairing a labelKey with four text strings; no field has a default, so
 * decoding needs all five.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class TransactionLabel(
    val labelKey: String,
    val primaryText: String,
    val secondaryText: String,
    val tertiaryText: String,
    val detailText: String
)
