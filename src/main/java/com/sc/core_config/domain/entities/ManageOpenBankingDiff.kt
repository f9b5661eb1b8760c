/*
 * Serializable holder of a single enabled flag, with no other logic.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class ManageOpenBankingDiff(
    val enabled: Boolean
)
