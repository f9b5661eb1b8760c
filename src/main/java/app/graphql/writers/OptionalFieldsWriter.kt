/*
 * Writes code, name and title as strings under indices 0 to 2 of OptionalFields.fields. It is the
 * shared delegate for both search result owners and publishers.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.OptionalFields

class OptionalFieldsWriter(@JvmField val fragment: OptionalFields): FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(OptionalFields.fields[0], fragment.code)
        writer.writeString(OptionalFields.fields[1], fragment.name)
        writer.writeString(OptionalFields.fields[2], fragment.title)
    }
}
