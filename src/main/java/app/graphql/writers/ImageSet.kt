/*
 * Holds a typename and three optional image strings read from a GraphQL response. FIELDS is shared
 * by map and ImageSetMarshaller, which both index it by position, so its order decides what each
 * index means.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Container for a set of images in different sizes.
 */
data class ImageSet(
        val __typename: String,
        /**
         * Small-sized image
         */
        val small: String?,
        /**
         * Medium-sized image
         */
        val medium: String?,
        /**
         * Large-sized image
         */
        val large: String?
) {
    companion object {
        @JvmField
        val FIELDS = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("small", "small", null, true, null),
                ResponseField.forString("medium", "medium", null, true, null),
                ResponseField.forString("large", "large", null, true, null)
        )

        /**
         * Only __typename is read with !!, so a response without it throws NullPointerException;
         * missing sizes stay null.
         */
        fun map(reader: ResponseReader) = ImageSet(
                reader.readString(FIELDS[0])!!,
                reader.readString(FIELDS[1]),
                reader.readString(FIELDS[2]),
                reader.readString(FIELDS[3])
        )
    }
}
