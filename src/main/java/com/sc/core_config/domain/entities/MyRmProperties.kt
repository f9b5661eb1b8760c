/*
 * Serializable config holding item strings and a label, both defaulted so absent fields still
 * decode.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable
import strings.StringLookup

/**
 * Defaults apply whenever input omits a field.
 */
@Serializable
data class MyRmProperties(
    val items: List<String> = emptyList(),
    // Default label comes from the app's string table
    val label: String = StringLookup.lookup(8293),
    // The terms condition the relationship-manager consent submits; the same looked-up default as
    // MyRMViewModel's.
    val conditionId: String = StringLookup.lookup(20568)
)
