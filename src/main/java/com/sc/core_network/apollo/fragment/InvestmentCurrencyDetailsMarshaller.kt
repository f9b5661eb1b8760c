/*
 * Feeds an InvestmentCurrencyDetails.AsCurrencyDetails value to a p_2 writer, matching its
 * properties by index to the eight entries of its fields array. Three nested values are passed as
 * writers, and two lists are passed with item writers.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.k_2
import apollo.reader.p_2
import app.graphql.writers.GrowthFieldsRefWriter
import app.graphql.writers.InvestmentCurrencyNestedMarshaller
import app.graphql.writers.InvestmentCurrencyNodeWriter

class InvestmentCurrencyDetailsMarshaller(val details: InvestmentCurrencyDetails.AsCurrencyDetails) :
    k_2 {
    override fun a(writer: p_2) {
        val i = InvestmentCurrencyDetails.AsCurrencyDetails.fields
        writer.a(i[0], details.typename)
        writer.a(i[1], details.id)
        writer.a(i[2], details.name)
        // Only unrealizedGainOrLoss is null-checked, and a null value passes null instead of a
        // GrowthFieldsRefWriter.
        writer.c(
            i[3],
            if (details.unrealizedGainOrLoss != null) GrowthFieldsRefWriter(details.unrealizedGainOrLoss) else null
        )
        // Both total values are wrapped with no null branch, so a writer is passed for each of
        // them on every call.
        writer.c(i[4], InvestmentCurrencyNodeWriter(details.totalCurrencyValue))
        writer.c(i[5], InvestmentCurrencyNestedMarshaller(details.totalBaseValue))
        writer.g(i[6], details.portfolioNames, PortfolioNameWriter)
        writer.g(i[7], details.holdings, HoldingItemWriter)
    }
}
