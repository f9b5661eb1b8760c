/*
 * Writes an ItemAllFields.QuickLinkMoneyItem: the four common item fields in allFields order
 * (status as its rawValue), then its BalanceSummary fragment through ProductFragmentWriter.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemAllFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ItemAllFieldsMarshaller2(
    private val fragment: ItemAllFields.QuickLinkMoneyItem
) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ItemAllFields.QuickLinkMoneyItem.allFields[0], fragment.__typename)
        writer.writeString(ItemAllFields.QuickLinkMoneyItem.allFields[1], fragment.title)
        writer.writeString(ItemAllFields.QuickLinkMoneyItem.allFields[2], fragment.status.rawValue)
        writer.writeString(ItemAllFields.QuickLinkMoneyItem.allFields[3], fragment.label)
        writer.writeFragment(ProductFragmentWriter(fragment.fragment.fragment))
    }
}
