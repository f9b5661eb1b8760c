/*
 * Writes a double item as four strings from ItemAllFields.DoubleItem.allFields, with status written
 * as its raw value. The doubly nested fragment follows, written through RatingFragmentMarshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemAllFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ItemSummaryWriter(
    private val fragment: ItemAllFields.DoubleItem
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        with(writer) {
            // Inside this block, this refers to the fields array, so this[i] is the field at index
            // i.
            with(ItemAllFields.DoubleItem.allFields) {
                writeString(this[0], fragment.__typename)
                writeString(this[1], fragment.title)
                writeString(this[2], fragment.status.rawValue)
                writeString(this[3], fragment.label)
            }

            val fragments = fragment.fragment.fragment
            writeFragment(RatingFragmentMarshaller(fragments))
        }
    }
}
