/*
 * Models one article filter item read from the id and name JSON keys, with both fields defaulting
 * to the same looked-up string.
 */
package com.sc.invest.domain.entities

import com.google.gson.annotations.SerializedName
import crypto.StringLookup
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArticleFilterItemEntity(
    @SerializedName("id") @SerialName("id")
    val itemId: String = StringLookup.get(3827),
    @SerializedName("name") @SerialName("name")
    val itemName: String = StringLookup.get(3827)
)
