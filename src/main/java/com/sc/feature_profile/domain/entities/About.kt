/*
 * Serializable three-string record; title defaults to a StringLookup entry, so callers must supply
 * only body and footer.
 */
package com.sc.feature_profile.domain.entities

import crypto.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class About(
    val title: String = StringLookup.get(9960),
    val body: String,
    val footer: String
)
