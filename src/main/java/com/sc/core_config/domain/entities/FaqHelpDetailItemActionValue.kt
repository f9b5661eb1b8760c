/*
 * Serializable record of four text values.
 */
package com.sc.core_config.domain.entities

import crypto.StringLookup
import kotlinx.serialization.Serializable

/**
 * Any field absent from decoded input takes the same StringLookup entry as its default.
 */
@Serializable
data class FaqHelpDetailItemActionValue(
    val primaryText: String = StringLookup.get(37722),
    val secondaryText: String = StringLookup.get(37722),
    val tertiaryText: String = StringLookup.get(37722),
    val quaternaryText: String = StringLookup.get(37722),
)
