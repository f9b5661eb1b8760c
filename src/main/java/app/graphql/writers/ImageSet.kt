/*
 * Holds a typename and three optional image strings read from a GraphQL response. FIELDS is shared
 * by map and ImageSetMarshaller, which both index it by position, so its order decides what each
 * index means.
 */
package app.graphql.writers

import apollo.reader.ResponseReader
import com.apollographql.apollo.api.ResponseField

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
                ResponseField.b_2.i("__typename", "__typename", false),
                ResponseField.b_2.i("small", "small", true),
                ResponseField.b_2.i("medium", "medium", true),
                ResponseField.b_2.i("large", "large", true)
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
