/*
 * Serializable settings holding text strings, a code, a minLength and maxLength pair and a list of
 * PhoneRegionItem entries, all needed when decoding.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class UobProperties(
    val name: String,
    val subtitle: String,
    val code: String,
    val minLength: Int,
    val maxLength: Int,
    val regions: List<PhoneRegionItem>

)
