/*
 * Serializable value identifying a carousel by a single name string.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class Carousel(
    val name: String
)
