/*
 * Writes an ItemAllFields.CopyStringItem entry: four string fields at indices 0 to 3, then the
 * innermost nested fragment through FundFieldsWriter, last of all.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemAllFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ItemAllFieldsWriter(
    @JvmField val fragment: ItemAllFields.CopyStringItem
) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        with(writer) {
            writeString(ItemAllFields.CopyStringItem.allFields[0], fragment.__typename)
            writeString(ItemAllFields.CopyStringItem.allFields[1], fragment.title)
            // The status goes out as its rawValue string, since writeString takes text; the status
            // object itself is not written.
            writeString(ItemAllFields.CopyStringItem.allFields[2], fragment.status.rawValue)
            writeString(ItemAllFields.CopyStringItem.allFields[3], fragment.label)
            writeFragment(FundFieldsWriter(fragment.fragment.fragment))
        }
    }
}
