/*
 * Hands an InfoMoneyItemValue's label with FIELDS[0] to writer.a, then gives
 * node.fragment.fragment as both leading arguments, along with the writer, to
 * FragmentWriter.marshal.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemAllFields.InfoMoneyItemValue
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ItemNodeWriter(
    val node: InfoMoneyItemValue
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(InfoMoneyItemValue.allFields[0], node.label)
        FragmentWriter.marshal(
            node.fragment.fragment,
            node.fragment.fragment,
            writer
        )
    }
}
