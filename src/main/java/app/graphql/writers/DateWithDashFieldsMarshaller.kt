/*
 * Writes a DateWithDashFields as date, a string, then value, a nested object. When value is null,
 * the safe call hands writeObject null in place of a marshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.DateWithDashFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class DateWithDashFieldsMarshaller(val fragment: DateWithDashFields) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(DateWithDashFields.FIELDS[0], fragment.date)
        writer.writeObject(DateWithDashFields.FIELDS[1], fragment.value?.let { DateWithDashFieldsWriter(it) })
    }
}
