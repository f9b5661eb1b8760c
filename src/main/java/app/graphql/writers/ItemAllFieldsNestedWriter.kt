/*
 * Serializes an ItemAllFields.PercentageItem in FIELDS order: typename, title, status as its
 * rawValue string and label. Last comes value, wrapped in an ItemAllFieldsPartMarshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemAllFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ItemAllFieldsNestedWriter(
        private val fragment: ItemAllFields.PercentageItem): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ItemAllFields.PercentageItem.allFields[0], fragment.__typename)
        writer.writeString(ItemAllFields.PercentageItem.allFields[1], fragment.title)
        writer.writeString(ItemAllFields.PercentageItem.allFields[2], fragment.status.rawValue)
        writer.writeString(ItemAllFields.PercentageItem.allFields[3], fragment.label)
        // Unlike optionalValue in ItemAllFieldsWriter4, value is wrapped without a null check.
        writer.writeObject(ItemAllFields.PercentageItem.allFields[4], ItemAllFieldsPartMarshaller(fragment.value))
    }
}
