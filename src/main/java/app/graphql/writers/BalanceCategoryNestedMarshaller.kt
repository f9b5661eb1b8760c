/*
 * Writes a BalanceCategory's budget (BalanceCategory.CategoryBudget): its name under the first field, then its
 * DisplayBalanceFields fragment through FragmentWriter, in the shape of the other node writers
 * (MoneyWithDashNodeWriter). Written for BalanceCategoryWriter, which names it.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.BalanceCategory

class BalanceCategoryNestedMarshaller(val node: BalanceCategory.CategoryBudget) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(BalanceCategory.CategoryBudget.fields[0], node.name)
        FragmentWriter.write(
            node.fragments.displayBalanceFields,
            node.fragments.displayBalanceFields,
            writer
        )
    }
}
