/*
 * Writes an address as six strings, typename first, each under the descriptor at the same index of
 * Address2.fields. Reordering the indices or that array would put values under the wrong keys.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.Address2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AddressFieldsWriter(@JvmField val fragment: Address2): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Address2.FIELDS[0], fragment.__typename)
        writer.writeString(Address2.FIELDS[1], fragment.name)
        writer.writeString(Address2.FIELDS[2], fragment.city)
        writer.writeString(Address2.FIELDS[3], fragment.line1)
        writer.writeString(Address2.FIELDS[4], fragment.line2)
        writer.writeString(Address2.FIELDS[5], fragment.postcode)
    }
}
