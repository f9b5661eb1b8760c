/*
 * Holds the common fields of a tile that is read from JSON, with each field bound to its
 * serialized key. Subclasses extend it to add data specific to one kind of tile.
 */
package com.sc.invest.domain.entities

import com.google.gson.annotations.SerializedName
import crypto.StringLookup
import kotlinx.serialization.Serializable

@Serializable
open class MOVGTileEntity(
    @SerializedName("tile-type") private val tileType: String = StringLookup.get(23058),
    @SerializedName("name") private val name: String = StringLookup.get(23058),
    @SerializedName("type") private val type: String = StringLookup.get(23058),
    @SerializedName("description") private val description: String = StringLookup.get(23058),
    @SerializedName("image") private val image: String = StringLookup.get(23058)
) {
    fun getName(): String = name
    fun getType(): String = type
    fun getDescription(): String = description
    fun getImage(): String = image
}
