/*
 * Describes one serializable offer: display text, image and link URLs, a code, and optional expiry
 * and terms. Only terms stays mutable after decoding.
 */
package com.sc.core_config.domain.entities

import crypto.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class Offers(
    val enabled: Boolean,
    val title: String,
    val description: String,
    val imageUrl: String,
    val linkUrl: String,
    val code: String,
    /** Key of the tile's trailing icon. */
    val service: String,
    // Optional fields
    val expiryDate: String? = StringLookup.get(11933),
    var terms: String? = null
)
