/*
 * Serializable pairing of a Carousel list with an interval in milliseconds.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class WelcomeTexts(
    val carousels: List<Carousel>,
    val intervalMillis: Long,
)
