/*
 * Groups six string fields into one value that can be serialized.
 */
package com.sc.core_model.entities

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding needs every key present.
 */
@Serializable
data class MoneyThorPayload(
    val category: String,
    val source: String,
    val action: String,
    val custom: String,
    val text: String,
    val label: String
)
