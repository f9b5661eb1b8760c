/*
 * Serializable root that nests UobUrls and UobProperties, so decoding needs both objects.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class UnifiedOnBoardingConfig(
    val urls: UobUrls,
    val properties: UobProperties
)
