/*
 * Holds one webinar section's image, description, title and url as an immutable value that Gson
 * (by the SerializedName keys) and kotlinx.serialization can read and write. A missing field falls
 * back to the same looked-up default string. Equality, hashing and text form are written by hand
 * over the four fields, in one fixed order.
 */
package com.sc.invest.domain.entities

import com.google.gson.annotations.SerializedName
import crypto.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class WebinarSectionEntity(
    @SerializedName("image")
    val image: String = StringLookup.get(24312),


    @SerializedName("description")
    val description: String = StringLookup.get(24312),



    @SerializedName("title")
    val title: String = StringLookup.get(24312),



    @SerializedName("url")
    val url: String = StringLookup.get(24312),


) {
            /**
             * Folds the fields in with the usual multiply-by-31 step, in the order equals checks
             * them, so equal objects always give equal hashes.
             */
            override fun hashCode(): Int {
                var result = image.hashCode()
                result = result * 31 + description.hashCode()
                result = result * 31 + title.hashCode()
                result = result * 31 + url.hashCode()
                return result
            }

            /**
             * Puts a looked-up separator before each field and one after the last: five lookups
             * for four fields.
             */
            override fun toString(): String {
                val builder = StringBuilder()
                builder.append(StringLookup.get(24318))
                builder.append(image)
                builder.append(StringLookup.get(24319))
                builder.append(description)
                builder.append(StringLookup.get(24320))
                builder.append(title)
                builder.append(StringLookup.get(24321))
                builder.append(url)
                builder.append(StringLookup.get(24322))
                return builder.toString()
            }

            /**
             * Returns false at the first field that differs; only another WebinarSectionEntity can
             * be equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is WebinarSectionEntity) return false
                if (image != other.image) return false
                if (description != other.description) return false
                if (title != other.title) return false
                if (url != other.url) return false


                return true
            }


        }
