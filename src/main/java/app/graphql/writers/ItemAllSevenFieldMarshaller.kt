/*
 * Writes an ItemAllFields.StringItem in allFields order, as ItemAllFieldsWriter does a
 * CopyStringItem: the four common item fields (status as its rawValue), then text, subtitle, note.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemAllFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ItemAllSevenFieldMarshaller(
    private val fragment: ItemAllFields.StringItem
) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ItemAllFields.StringItem.allFields[0], fragment.__typename)
        writer.writeString(ItemAllFields.StringItem.allFields[1], fragment.title)
        writer.writeString(ItemAllFields.StringItem.allFields[2], fragment.status.rawValue)
        writer.writeString(ItemAllFields.StringItem.allFields[3], fragment.label)
        writer.writeString(ItemAllFields.StringItem.allFields[4], fragment.text)
        writer.writeString(ItemAllFields.StringItem.allFields[5], fragment.subtitle)
        writer.writeString(ItemAllFields.StringItem.allFields[6], fragment.note)
    }
}
