/*
 * Serializable display settings in which every field except the three flags takes its default when
 * missing from the input.
 */
package com.sc.core_config.domain.entities

import crypto.StringLookup

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class GlancesProperties(
    @Required val enabled: Boolean = false,
    val label: String = StringLookup.decode(32956),
    @Required val showTime: Boolean = false,
    @Required val showDate: Boolean = true,
    val itemCount: Int = 12,
    val rowCount: Int = 3,
    val columnCount: Int = 3,
    val scale: Int = 1,
)
