/*
 * Writes code, name and title as strings under indices 0 to 2 of OptionalFields.fields. It is the
 * shared delegate for both search result owners and publishers.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.OptionalFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class OptionalFieldsWriter(@JvmField val fragment: OptionalFields): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(OptionalFields.FIELDS[0], fragment.code)
        writer.writeString(OptionalFields.FIELDS[1], fragment.name)
        writer.writeString(OptionalFields.FIELDS[2], fragment.title)
    }
}
