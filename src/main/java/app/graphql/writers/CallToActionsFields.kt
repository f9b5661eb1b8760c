/*
 * Holds a typename with an optional title and url. It is built from a ResponseReader through a
 * field table that CallToActionsFieldsMarshaller indexes in the same order.
 */
package app.graphql.writers

import apollo.reader.ResponseReader
import com.apollographql.apollo.api.ResponseField

data class CallToActionsFields(
        val __typename: String,
        val title: String?,
        val url: String?
) {
    companion object {
        @JvmField
        val FIELDS = arrayOf<ResponseField>(
                ResponseField.b_2.i("__typename", "__typename", false),
                ResponseField.b_2.i("title", "title", true),
                ResponseField.b_2.i("url", "url", true)
        )

        /**
         * Only __typename is forced with !!, matching the false third argument on its FIELDS
         * entry; title and url may come back null.
         */
        fun map(reader: ResponseReader) = CallToActionsFields(
                reader.readString(FIELDS[0])!!,
                reader.readString(FIELDS[1]),
                reader.readString(FIELDS[2])
        )
    }
}
