/*
 * Writes an investment-currency breakdown: typeName goes against Breakdown.FIELDS[0] and entries
 * against FIELDS[1].
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.k_2
import apollo.reader.p_2

class AsInvestmentCurrencyDataMarshaller(
    @JvmField val currencyData: WealthPortfolioFields.Breakdown
) : k_2 {
    override fun a(writer: p_2) {
        writer.a(WealthPortfolioFields.Breakdown.FIELDS[0], currencyData.typeName)
        writer.g(WealthPortfolioFields.Breakdown.FIELDS[1], currencyData.entries) {
                // Each non-null entry supplies its own marshaller and a null entry passes null; a
                // null list makes the loop iterate nothing.
                items, listItemWriter ->
            items?.forEach { item -> listItemWriter.c(item?.marshaller()) }
        }
    }
}
