/*
 * Holds the welcome section's image, description and view-library text, read by Gson from
 * hyphenated keys.
 */
package com.sc.invest.domain.entities

import com.google.gson.annotations.SerializedName
import crypto.StringLookup
import kotlinx.serialization.Serializable

/**
 * All three defaults come from the same StringLookup key.
 */
@Serializable
data class WealthSectionEntity(
    @SerializedName("image") val image: String = StringLookup.get(24728),
    @SerializedName("description") val description: String = StringLookup.get(24728),
    @SerializedName("view-library") val viewLibrary: String = StringLookup.get(24728)
)
