/*
 * Marshals a full GrowthFields object: the typename first, then amount and percentage as nested
 * objects at descriptor indices 1 and 2.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.GrowthFields

class GrowthFieldsRootWriter(val fragment: GrowthFields) : FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.write(GrowthFields.responseFields[0], fragment.typename)
        // A null amount or percentage gives writeObject a null marshaller rather than skipping the
        // call.
        writer.writeObject(GrowthFields.responseFields[1], fragment.amount?.let { GrowthFieldsMarshaller(it) })
        writer.writeObject(GrowthFields.responseFields[2], fragment.percentage?.let { GrowthFieldsWriter(it) })
    }
}
