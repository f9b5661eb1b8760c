/*
 * Hands a MoneyItemAmount's label with fields[0] to writer.a, then passes node.fragment.fragment
 * twice, along with the writer, to FragmentWriter.marshal.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemAllFields.MoneyItemAmount
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ItemAllFieldsNodeWriter(
    val node: MoneyItemAmount
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(MoneyItemAmount.allFields[0], node.label)
        FragmentWriter.marshal(node.fragment.fragment, node.fragment.fragment, writer)
    }
}
