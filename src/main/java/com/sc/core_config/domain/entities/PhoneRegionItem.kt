/*
 * Serializable record of one phone region: codes, names, dial code and flag image URL.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class PhoneRegionItem(
    val regionCode: String,
    val regionName: String,
    val dialCode: String,
    val flagUrl: String,
    val displayName: String
)
