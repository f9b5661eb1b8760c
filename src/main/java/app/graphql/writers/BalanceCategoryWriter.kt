/*
 * Feeds a BalanceCategory fragment to a p_2 writer, pairing each property with the
 * BalanceCategory.fields entry at the same index. The nested budget and amount are wrapped in
 * their own marshaller objects, and a null budget passes null in place of a marshaller.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.BalanceCategory
import apollo.reader.k_2
import apollo.reader.p_2

class BalanceCategoryWriter(
    val category: BalanceCategory
) : k_2 {
    override fun a(writer: p_2) {
        writer.a(BalanceCategory.fields[0], category.id)
        writer.a(BalanceCategory.fields[1], category.name)
        writer.a(BalanceCategory.fields[2], category.code)
        writer.c(
            BalanceCategory.fields[3],
            category.budget?.let { BalanceCategoryNestedMarshaller(it) }
        )
        writer.c(BalanceCategory.fields[4], BalanceCategoryMarshaller(category.amount))
        writer.b(BalanceCategory.fields[5], category.order)
        // Casting fields[6] to CustomTypeField throws ClassCastException if that descriptor is of
        // another kind.
        writer.f(BalanceCategory.fields[6] as ResponseField.CustomTypeField, category.total)
    }
}
