/*
 * Writes the balance's amount under the first FIELDS entry, then hands the nested quickActionItem
 * fragment to QuickActionItem.write, as both of the first two arguments, along with the same
 * writer.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.HoldingDetail

class HoldingDetailWriter3(val fragment: HoldingDetail.DisplayBalanceInBaseCurrency) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.write(HoldingDetail.DisplayBalanceInBaseCurrency.FIELDS[0], fragment.amount)
        val quickActionItem = fragment.fragments.quickActionItem
        QuickActionItem.write(quickActionItem, quickActionItem, writer)
    }
}
