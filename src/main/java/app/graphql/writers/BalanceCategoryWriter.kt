/*
 * Feeds a BalanceCategory fragment to a p_2 writer, pairing each property with the
 * BalanceCategory.fields entry at the same index. The nested budget and amount are wrapped in
 * their own marshaller objects, and a null budget passes null in place of a marshaller.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.BalanceCategory
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class BalanceCategoryWriter(
    val category: BalanceCategory
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(BalanceCategory.fields[0], category.__typename)
        writer.writeString(BalanceCategory.fields[1], category.name)
        writer.writeString(BalanceCategory.fields[2], category.code)
        writer.writeObject(
            BalanceCategory.fields[3],
            category.categoryBudget?.let { BalanceCategoryNestedMarshaller(it) }
        )
        writer.writeObject(BalanceCategory.fields[4], BalanceCategoryMarshaller(category.categoryAmount))
        writer.writeInt(BalanceCategory.fields[5], category.order)
        // Casting fields[6] to CustomTypeField throws ClassCastException if that descriptor is of
        // another kind.
        writer.writeCustom(BalanceCategory.fields[6] as ResponseField.CustomTypeField, category.total)
    }
}
