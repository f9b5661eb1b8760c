/*
 * Serializable record of four animation settings, all kept as text rather than numbers; the
 * no-argument constructor fills all four from one looked-up string.
 */
package com.sc.core_config.domain.entities

import crypto.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class AnimationProperties(
    val duration: String,
    val easing: String,
    val delay: String,
    val repeatMode: String,
) {
    // Every field starts out with the same default value.
    constructor() : this(
        StringLookup.get(38296),
        StringLookup.get(38296),
        StringLookup.get(38296),
        StringLookup.get(38296),
    )
}
