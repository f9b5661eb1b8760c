/*
 * Serializable nullable type tag with a string-to-string payload map, empty by default.
 */
package com.sc.core_model.entities

import crypto.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class PayloadInfo(
    val type: String? = StringLookup.lookup(340),
    val payload: Map<String,String>? = emptyMap(),
)
