/*
 * Hands a MoneyItemAmount's label with fields[0] to writer.a, then passes node.fragment.fragment
 * twice, along with the writer, to FragmentWriter.marshal.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemAllFields.MoneyItemAmount
import apollo.reader.k_2
import apollo.reader.p_2

class ItemAllFieldsNodeWriter(
    val node: MoneyItemAmount
) : k_2 {
    override fun a(writer: p_2) {
        writer.a(MoneyItemAmount.fields[0], node.label)
        FragmentWriter.marshal(node.fragment.fragment, node.fragment.fragment, writer)
    }
}
