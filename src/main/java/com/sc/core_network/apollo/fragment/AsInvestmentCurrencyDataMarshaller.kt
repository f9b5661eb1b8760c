/*
 * Writes an investment-currency breakdown: typeName goes against Breakdown.FIELDS[0] and entries
 * against FIELDS[1].
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.GroupFragmentMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class AsInvestmentCurrencyDataMarshaller(
    @JvmField val currencyData: WealthPortfolioFields.Breakdown
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(WealthPortfolioFields.Breakdown.RESPONSE_FIELDS[0], currencyData.__typename)
        writer.writeList(WealthPortfolioFields.Breakdown.RESPONSE_FIELDS[1], currencyData.entries) {
                // Each non-null entry supplies its own marshaller and a null entry passes null; a
                // null list makes the loop iterate nothing.
                items, listItemWriter ->
            items?.forEach { item -> listItemWriter.writeObject(item?.let { GroupFragmentMarshaller(it) }) }
        }
    }
}
