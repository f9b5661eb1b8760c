/*
 * Serializable key-value placeholder carrying optional raw enable flags.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

/**
 * enableFlags is recomputed on every read, null flags give an empty list, and duplicate flags
 * stay.
 */
@Serializable
data class ManageTabPlaceholders(
    val key: String,
    val value: String,
    private val flags: List<String>? = null
) {
    // Flags without a matching ManageTabEnableFlagEnum are skipped.
    val enableFlags get() = this.flags?.mapNotNull { stringFlag -> ManageTabEnableFlagEnum.entries.firstOrNull { it.flag == stringFlag } }.orEmpty()
}
