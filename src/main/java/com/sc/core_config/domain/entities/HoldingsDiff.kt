/*
 * Serializable added flag plus an active flag, which defaults to true when absent.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class HoldingsDiff(
    val added: Boolean,
    val active: Boolean = true
)
