/*
 * Mirrors StringWithDashFields.read by writing __typename and value at the same indices of the
 * shared fields array that the reader uses.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class StringWithDashFieldsWriter(val fragment: StringWithDashFields) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(StringWithDashFields.fields[0], fragment.__typename)
        writer.writeString(StringWithDashFields.fields[1], fragment.value)
    }
}
