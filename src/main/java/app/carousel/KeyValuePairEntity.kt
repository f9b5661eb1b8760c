/*
 * Plain data holder pairing a key with an optional Serializable value and frequency.
 */
package app.carousel

import java.io.Serializable

data class KeyValuePairEntity(
    val key: String,
    val value: Serializable?,
    val frequency: String?,
    val preserveDecimals: Boolean = false,
)
