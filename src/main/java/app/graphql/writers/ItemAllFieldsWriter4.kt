/*
 * Serializes an ItemAllFields.MoneyItem in FIELDS order: typename, title, the status enum as its
 * rawValue string and label, followed by amount and optionalValue as nested writers.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemAllFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ItemAllFieldsWriter4(
        private val fragment: ItemAllFields.MoneyItem): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ItemAllFields.MoneyItem.allFields[0], fragment.__typename)
        writer.writeString(ItemAllFields.MoneyItem.allFields[1], fragment.title)
        writer.writeString(ItemAllFields.MoneyItem.allFields[2], fragment.status.rawValue)
        writer.writeString(ItemAllFields.MoneyItem.allFields[3], fragment.label)
        writer.writeObject(ItemAllFields.MoneyItem.allFields[4], ItemAllFieldsNodeWriter(fragment.amount))
        // A null optionalValue produces no ItemAllFieldsMarshaller3, so writer.c receives null for
        // FIELDS[5].
        writer.writeObject(ItemAllFields.MoneyItem.allFields[5], fragment.optionalValue?.let { ItemAllFieldsMarshaller3(it) })
    }

}
