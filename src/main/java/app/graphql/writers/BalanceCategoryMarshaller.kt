/*
 * Writes a BalanceCategory's amount (BalanceCategory.CategoryAmount): its name under the first field, then its
 * DisplayBalanceFields fragment through FragmentWriter, in the shape of the other node writers
 * (MoneyWithDashNodeWriter). Written for BalanceCategoryWriter, which names it.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.BalanceCategory

class BalanceCategoryMarshaller(val node: BalanceCategory.CategoryAmount) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(BalanceCategory.CategoryAmount.fields[0], node.name)
        FragmentWriter.write(
            node.fragments.displayBalanceFields,
            node.fragments.displayBalanceFields,
            writer
        )
    }
}
