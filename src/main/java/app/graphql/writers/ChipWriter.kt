/*
 * Writes an owner reference's typename, then passes its quickActionItem fragment, as both of the
 * first two arguments, to QuickActionItem.write with the writer.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ChipWriter(val fragment: ItemFragment.OwnerRef) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ItemFragment.OwnerRef.fields[0], fragment.typename)
        val quickActionItem = fragment.fragment.fragment
        QuickActionItem.writeAmountFields(quickActionItem, quickActionItem, writer)
    }
}
