/*
 * Writes an InfoMoneyItem2 as nine entries in fields index order: six scalars, the required value
 * object, the optional value object, and then the code.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemAllFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ItemDetailWriter(val fragment: ItemAllFields.InfoMoneyItem) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ItemAllFields.InfoMoneyItem.allFields[0], fragment.__typename)
        writer.writeString(ItemAllFields.InfoMoneyItem.allFields[1], fragment.title)
        // The status enum is written as its rawValue string.
        writer.writeString(ItemAllFields.InfoMoneyItem.allFields[2], fragment.status.rawValue)
        writer.writeString(ItemAllFields.InfoMoneyItem.allFields[3], fragment.label)
        writer.writeString(ItemAllFields.InfoMoneyItem.allFields[4], fragment.subtitle)
        writer.writeString(ItemAllFields.InfoMoneyItem.allFields[5], fragment.note)
        // value has no null check, so an ItemNodeWriter is always passed; for optionalValue below,
        // null is passed when it is absent.
        writer.writeObject(ItemAllFields.InfoMoneyItem.allFields[6], ItemNodeWriter(fragment.value))
        writer.writeObject(ItemAllFields.InfoMoneyItem.allFields[7], fragment.optionalValue?.let { ItemAllFieldsLinkMarshaller(it) })
        writer.writeString(ItemAllFields.InfoMoneyItem.allFields[8], fragment.code)
    }
}
