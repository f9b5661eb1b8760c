/*
 * Pairs two serializable strings, lightUrl and darkUrl, for one icon.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class IconUrl(
    val lightUrl: String,
    val darkUrl: String
)
