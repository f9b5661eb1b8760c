/*
 * Writes the balance's amount under the first FIELDS entry, then hands the nested quickActionItem
 * fragment to QuickActionItem.write, as both of the first two arguments, along with the same
 * writer.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.HoldingDetail
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class HoldingDetailWriter3(val fragment: HoldingDetail.DisplayBalanceInBaseCurrency) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(HoldingDetail.DisplayBalanceInBaseCurrency.FIELDS[0], fragment.amount)
        val quickActionItem = fragment.item.fragment
        QuickActionItem.writeAmountFields(quickActionItem, quickActionItem, writer)
    }
}
