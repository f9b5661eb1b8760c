/*
 * Writes a TransactionsFragment.Location2 for LargeRecordWriter, in the order Location2Reader reads
 * it; the coordinates go through ContextWriter.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.TransactionsFragment

class NestedFieldsMarshaller(val fragment: TransactionsFragment.Location2) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(TransactionsFragment.Location2.RESPONSE_FIELDS[0], fragment.locationId)
        writer.writeObject(TransactionsFragment.Location2.RESPONSE_FIELDS[1], ContextWriter(fragment.coordinates))
        writer.writeString(TransactionsFragment.Location2.RESPONSE_FIELDS[2], fragment.street)
        writer.writeString(TransactionsFragment.Location2.RESPONSE_FIELDS[3], fragment.city)
        writer.writeString(TransactionsFragment.Location2.RESPONSE_FIELDS[4], fragment.country)
    }
}
