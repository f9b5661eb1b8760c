/*
 * Holds a typename with an optional title and url. It is built from a ResponseReader through a
 * field table that CallToActionsFieldsMarshaller indexes in the same order.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

data class CallToActionsFields(
        val __typename: String,
        val title: String?,
        val url: String?
) {
    companion object {
        @JvmField
        val FIELDS = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("url", "url", null, true, null)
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
