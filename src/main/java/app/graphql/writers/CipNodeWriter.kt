/*
 * Hands a CipFieldsExpiryDate's date with responseFields[0] to writer.a, then passes
 * node.dateFields.dateFields as both leading arguments, along with the writer, to
 * FragmentWriterHelper.marshal.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.CipFields.ExpiryDate as CipFieldsExpiryDate
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class CipNodeWriter(
    val node: CipFieldsExpiryDate
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CipFieldsExpiryDate.responseFields[0], node.date)
        FragmentWriterHelper.marshal(
            node.dateFields.dateFields,
            node.dateFields.dateFields,
            writer
        )
    }
}
