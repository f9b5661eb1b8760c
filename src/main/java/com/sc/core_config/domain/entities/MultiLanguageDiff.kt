/*
 * Holds one serializable switch that defaults to off when its key is absent.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class MultiLanguageDiff(
    val enabled: Boolean = false
)
