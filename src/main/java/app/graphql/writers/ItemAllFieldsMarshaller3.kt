/*
 * Writes a MoneyItemOptionalValue's label, then leaves its nested amount fragment to the shared
 * helper QuickActionItem.writeAmountFields.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemAllFields
import apollo.reader.k_2
import apollo.reader.p_2

class ItemAllFieldsMarshaller3(private val fragment: ItemAllFields.MoneyItemOptionalValue) : k_2 {
    override fun a(writer: p_2) {

        val fieldsList  = ItemAllFields.MoneyItemOptionalValue.fields
        writer.a(fieldsList[0], fragment.label)
        // The same inner fragment is passed as both of the helper's first two arguments, together
        // with this writer.
        fragment.fragment.let { QuickActionItem.writeAmountFields(it.fragment, it.fragment, writer) }

    }
}
