/*
 * MoneyWithDashWriter builds this only for a non-null value. It hands the Value's typename with
 * FIELDS[0] to writer.a, then gives displayBalanceFields and the writer to FragmentWriter.marshal.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.MoneyWithDashFields.Value
import apollo.reader.k_2
import apollo.reader.p_2

class MoneyWithDashNodeWriter(
    val node: Value
) : k_2 {
    override fun a(writer: p_2) {
        writer.a(Value.FIELDS[0], node.typename)
        FragmentWriter.marshal(
            node.fragments.displayBalanceFields,
            node.fragments.displayBalanceFields,
            writer
        )
    }
}
