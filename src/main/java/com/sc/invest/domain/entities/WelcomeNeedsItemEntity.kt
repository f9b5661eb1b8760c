/*
 * Holds one welcome-needs tile's image, name, type and tile type as an immutable value that Gson
 * and kotlinx.serialization can read and write. The JSON key "tile-type" maps to tileType. Any
 * missing field falls back to the same looked-up default string. Equality, hashing and text form
 * are hand-written over the four fields.
 */
package com.sc.invest.domain.entities

import com.google.gson.annotations.SerializedName
import crypto.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class WelcomeNeedsItemEntity(
    @SerializedName("image")
    val image: String = StringLookup.get(12361),


    @SerializedName("name")
    val name: String = StringLookup.get(12361),



    @SerializedName("type")
    val type: String = StringLookup.get(12361),



    @SerializedName("tile-type")
    val tileType: String = StringLookup.get(12361),



) {
            /**
             * Multiplies by 31 before adding each later field, so swapping two field values
             * usually changes the hash; the fields go in equals' order.
             */
            override fun hashCode(): Int {
                var result = image.hashCode()
                result = result * 31 + name.hashCode()
                result = result * 31 + type.hashCode()
                result = result * 31 + tileType.hashCode()
                return result
            }

            /**
             * Puts a looked-up separator before each field and one after the last, so no label
             * text is written inline.
             */
            override fun toString(): String {
                val builder = StringBuilder()
                builder.append(StringLookup.get(12367))
                builder.append(image)
                builder.append(StringLookup.get(12368))
                builder.append(name)
                builder.append(StringLookup.get(12369))
                builder.append(type)
                builder.append(StringLookup.get(12370))
                builder.append(tileType)
                builder.append(StringLookup.get(12371))
                return builder.toString()
            }

            /**
             * Compares the fields in hash order with string equality and stops at the first
             * mismatch.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is WelcomeNeedsItemEntity) return false
                if (image != other.image) return false
                if (name != other.name) return false
                if (type != other.type) return false
                if (tileType != other.tileType) return false


                return true
            }


        }
