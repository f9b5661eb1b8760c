/*
 * Marshals a full GrowthFields object: the typename first, then amount and percentage as nested
 * objects at descriptor indices 1 and 2.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.GrowthFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class GrowthFieldsRootWriter(val fragment: GrowthFields) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GrowthFields.responseFields[0], fragment.typename)
        // A null amount or percentage gives writeObject a null marshaller rather than skipping the
        // call.
        writer.writeObject(GrowthFields.responseFields[1], fragment.amount?.let { GrowthFieldsMarshaller(it) })
        writer.writeObject(GrowthFields.responseFields[2], fragment.percentage?.let { GrowthFieldsWriter(it) })
    }
}
