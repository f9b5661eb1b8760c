/*
 * Writes an InfoMoneyItemOptionalValue's label, then leaves its nested amount fragment to
 * QuickActionItem.writeAmountFields, with the fragment passed twice.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemAllFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ItemAllFieldsLinkMarshaller(private val fragment: ItemAllFields.InfoMoneyItemOptionalValue) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {

        val fieldsList  = ItemAllFields.InfoMoneyItemOptionalValue.allFields
        writer.writeString(fieldsList[0], fragment.label)
        fragment.fragment.let { QuickActionItem.writeAmountFields(it.fragment, it.fragment, writer) }

    }
}
