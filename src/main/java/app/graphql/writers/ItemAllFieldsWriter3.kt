/*
 * Writes a DynamicStringValueItem2 as typename, title, status and label, each under the fields
 * entry with the matching index, then its accountListFragment through
 * AccountListFragmentMarshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountListFragmentMarshaller
import com.sc.core_network.apollo.fragment.ItemAllFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ItemAllFieldsWriter3(val fragment: ItemAllFields.DynamicStringValueItem) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ItemAllFields.DynamicStringValueItem.allFields[0], fragment.__typename)
        writer.writeString(ItemAllFields.DynamicStringValueItem.allFields[1], fragment.title)
        // The status goes out as its rawValue string, not as the enum constant itself.
        writer.writeString(ItemAllFields.DynamicStringValueItem.allFields[2], fragment.status.rawValue)
        writer.writeString(ItemAllFields.DynamicStringValueItem.allFields[3], fragment.label)
        writer.writeFragment(AccountListFragmentMarshaller(fragment.fragment.fragment))
    }
}
