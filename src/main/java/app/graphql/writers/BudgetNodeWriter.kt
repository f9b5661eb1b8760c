/*
 * BudgetWriter builds this for its amount. It hands Amount.value with FIELDS[0] to writer.a, then
 * gives displayBalanceFields and the writer to FragmentWriter.marshal.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.Budget.Amount
import apollo.reader.k_2
import apollo.reader.p_2

class BudgetNodeWriter(
    val node: Amount
) : k_2 {
    override fun a(writer: p_2) {
        writer.a(Amount.FIELDS[0], node.value)
        FragmentWriter.marshal(
            node.fragments.displayBalanceFields,
            node.fragments.displayBalanceFields,
            writer
        )
    }
}
