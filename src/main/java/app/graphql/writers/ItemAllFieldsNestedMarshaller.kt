/*
 * Writes an ItemAllFields.SecretItem in allFields order: the four common item fields (status as
 * its rawValue), then the secret.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemAllFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ItemAllFieldsNestedMarshaller(
    private val fragment: ItemAllFields.SecretItem
) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ItemAllFields.SecretItem.allFields[0], fragment.__typename)
        writer.writeString(ItemAllFields.SecretItem.allFields[1], fragment.title)
        writer.writeString(ItemAllFields.SecretItem.allFields[2], fragment.status.rawValue)
        writer.writeString(ItemAllFields.SecretItem.allFields[3], fragment.label)
        writer.writeString(ItemAllFields.SecretItem.allFields[4], fragment.secret)
    }
}
