/*
 * Serializable flags where missing fields default to pay on, transfer and advanced off.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class PayAndTransferProperties(
    val payEnabled: Boolean = true,
    val transferEnabled: Boolean = false,
    val advancedEnabled: Boolean = false
)
