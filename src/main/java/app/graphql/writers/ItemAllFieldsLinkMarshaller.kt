/*
 * Writes an InfoMoneyItemOptionalValue's label, then leaves its nested amount fragment to
 * QuickActionItem.writeAmountFields, with the fragment passed twice.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemAllFields
import apollo.reader.k_2
import apollo.reader.p_2

class ItemAllFieldsLinkMarshaller(private val fragment: ItemAllFields.InfoMoneyItemOptionalValue) : k_2 {
    override fun a(writer: p_2) {

        val fieldsList  = ItemAllFields.InfoMoneyItemOptionalValue.fields
        writer.a(fieldsList[0], fragment.label)
        fragment.fragment.let { QuickActionItem.writeAmountFields(it.fragment, it.fragment, writer) }

    }
}
