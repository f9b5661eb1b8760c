/*
 * BudgetWriter builds this for its amount. It hands Amount.value with FIELDS[0] to writer.a, then
 * gives displayBalanceFields and the writer to FragmentWriter.marshal.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.Budget.Amount
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class BudgetNodeWriter(
    val node: Amount
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Amount.FIELDS[0], node.value)
        FragmentWriter.marshal(
            node.fragments.displayBalanceFields,
            node.fragments.displayBalanceFields,
            writer
        )
    }
}
