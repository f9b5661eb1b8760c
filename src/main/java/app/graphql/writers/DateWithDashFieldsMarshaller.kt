/*
 * Writes a DateWithDashFields as date, a string, then value, a nested object. When value is null,
 * the safe call hands writeObject null in place of a marshaller.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.DateWithDashFields

class DateWithDashFieldsMarshaller(val fragment: DateWithDashFields) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(DateWithDashFields.FIELDS[0], fragment.date)
        writer.writeObject(DateWithDashFields.FIELDS[1], fragment.value?.marshaller())
    }
}
