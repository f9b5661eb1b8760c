/*
 * Serializable currency description with code, display name and symbol, all required and without
 * defaults.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class CurrencyInfo(
    val code: String,
    val displayName: String,
    val symbol: String
)
