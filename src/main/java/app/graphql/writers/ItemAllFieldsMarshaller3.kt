/*
 * Writes a MoneyItemOptionalValue's label, then leaves its nested amount fragment to the shared
 * helper QuickActionItem.writeAmountFields.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemAllFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ItemAllFieldsMarshaller3(private val fragment: ItemAllFields.MoneyItemOptionalValue) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {

        val fieldsList  = ItemAllFields.MoneyItemOptionalValue.allFields
        writer.writeString(fieldsList[0], fragment.label)
        // The same inner fragment is passed as both of the helper's first two arguments, together
        // with this writer.
        fragment.fragment.let { QuickActionItem.writeAmountFields(it.fragment, it.fragment, writer) }

    }
}
