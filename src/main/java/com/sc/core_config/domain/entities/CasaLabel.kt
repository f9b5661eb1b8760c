/*
 * Serializable holder of three label strings: title, subtitle and caption.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class CasaLabel(
    val title: String,
    val subtitle: String,
    val caption: String
)
