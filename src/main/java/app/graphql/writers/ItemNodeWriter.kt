/*
 * Hands an InfoMoneyItemValue's label with FIELDS[0] to writer.a, then gives
 * node.fragment.fragment as both leading arguments, along with the writer, to
 * FragmentWriter.marshal.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemAllFields.InfoMoneyItemValue
import apollo.reader.k_2
import apollo.reader.p_2

class ItemNodeWriter(
    val node: InfoMoneyItemValue
) : k_2 {
    override fun a(writer: p_2) {
        writer.a(InfoMoneyItemValue.FIELDS[0], node.label)
        FragmentWriter.marshal(
            node.fragment.fragment,
            node.fragment.fragment,
            writer
        )
    }
}
