/*
 * Writes a TransactionsFragment.Timestamp for LargeRecordWriter, in the order TimestampReader
 * reads it: label, the custom-scalar value, optional zone.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.TransactionsFragment

class CustomFieldMarshaller(val fragment: TransactionsFragment.Timestamp) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(TransactionsFragment.Timestamp.RESPONSE_FIELDS[0], fragment.label)
        writer.writeCustom(TransactionsFragment.Timestamp.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, fragment.value)
        writer.writeString(TransactionsFragment.Timestamp.RESPONSE_FIELDS[2], fragment.zone)
    }
}
