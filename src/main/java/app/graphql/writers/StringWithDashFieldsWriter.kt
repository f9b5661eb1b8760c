/*
 * Mirrors StringWithDashFields.read by writing __typename and value at the same indices of the
 * shared fields array that the reader uses.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter

class StringWithDashFieldsWriter(val fragment: StringWithDashFields) : FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.write(StringWithDashFields.fields[0], fragment.__typename)
        writer.write(StringWithDashFields.fields[1], fragment.value)
    }
}
