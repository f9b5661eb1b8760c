/*
 * Serializes an ItemAllFields fragment in two phases. First it writes four scalar fields by
 * position from ItemAllFields.allFields. Then it writes one optional item variant per nullable
 * property, each wrapped in its own writer. Each scalar value is paired with its field descriptor
 * only by index, so these writes must stay aligned with the order of allFields.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.ItemAllFields
import com.apollographql.apollo.api.internal.ResponseWriter

internal class ItemAllFieldsMarshaller(private val itemAllFields: ItemAllFields) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val allFields = ItemAllFields.allFields
        writer.writeString(
            field = allFields[0],
            value = itemAllFields.__typename
        )
        writer.writeString(
            field = allFields[1],
            value = itemAllFields.title
        )
        // status is written as its rawValue string, not as the object itself.
        writer.writeString(
            field = allFields[2],
            value = itemAllFields.status.rawValue
        )
        writer.writeString(
            field = allFields[3],
            value = itemAllFields.label
        )
        // Each nullable variant yields a writer only when it is set, and an unset one passes null.
        // Every variant is therefore offered to writeFragment, always in this fixed order.
        writer.writeFragment(itemAllFields.stringItem?.let { ItemAllSevenFieldMarshaller(it) })
        writer.writeFragment(itemAllFields.moneyItem?.let { ItemAllFieldsWriter4(it) })
        writer.writeFragment(itemAllFields.infoMoneyItem?.let { ItemDetailWriter(it) })
        writer.writeFragment(itemAllFields.dateItem?.let { ItemAllFieldsDateItemWriter(it) })
        writer.writeFragment(itemAllFields.percentageItem?.let { ItemAllFieldsNestedWriter(it) })
        writer.writeFragment(itemAllFields.depositTerm?.let { ItemAllFieldsWriter2(it) })
        writer.writeFragment(itemAllFields.doubleItem?.let { ItemSummaryWriter(it) })
        writer.writeFragment(itemAllFields.quickLinkMoneyItem?.let { ItemAllFieldsMarshaller2(it) })
        writer.writeFragment(itemAllFields.copyStringItem?.let { ItemAllFieldsWriter(it) })
        writer.writeFragment(itemAllFields.dynamicStringValueItem?.let { ItemAllFieldsWriter3(it) })
        writer.writeFragment(itemAllFields.secretItem?.let { ItemAllFieldsNestedMarshaller(it) })
    }
}
