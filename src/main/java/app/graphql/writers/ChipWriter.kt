/*
 * Writes an owner reference's typename, then passes its quickActionItem fragment, as both of the
 * first two arguments, to QuickActionItem.write with the writer.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.ItemFragment

class ChipWriter(val fragment: ItemFragment.OwnerRef) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.write(ItemFragment.OwnerRef.fields[0], fragment.typename)
        val quickActionItem = fragment.fragments.quickActionItem
        QuickActionItem.write(quickActionItem, quickActionItem, writer)
    }
}
