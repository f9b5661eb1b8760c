/*
 * Carries four required URL strings; decoding fails if any is missing.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class UobUrls(
    val firstUrl: String,
    val secondUrl: String,
    val thirdUrl: String,
    val fourthUrl: String,
)
