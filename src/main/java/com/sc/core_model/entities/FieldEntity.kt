/*
 * Serializable name/value string pair; both fields have no default, so decoding requires them.
 */
package com.sc.core_model.entities

import kotlinx.serialization.Serializable

@Serializable
data class FieldEntity(
    val name: String,
    val value: String,
)
