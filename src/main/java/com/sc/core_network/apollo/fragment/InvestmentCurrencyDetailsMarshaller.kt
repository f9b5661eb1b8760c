/*
 * Feeds an InvestmentCurrencyDetails.AsCurrencyDetails value to a p_2 writer, matching its
 * properties by index to the eight entries of its fields array. Three nested values are passed as
 * writers, and two lists are passed with item writers.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.GrowthFieldsRefWriter
import app.graphql.writers.InvestmentCurrencyNestedMarshaller
import app.graphql.writers.InvestmentCurrencyNodeWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InvestmentCurrencyDetailsMarshaller(val details: InvestmentCurrencyDetails.AsCurrencyDetails) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val responseFields = InvestmentCurrencyDetails.AsCurrencyDetails.fields
        writer.writeString(responseFields[0], details.typename)
        writer.writeString(responseFields[1], details.id)
        writer.writeString(responseFields[2], details.name)
        // Only unrealizedGainOrLoss is null-checked, and a null value passes null instead of a
        // GrowthFieldsRefWriter.
        writer.writeObject(
            responseFields[3],
            if (details.unrealizedGainOrLoss != null) GrowthFieldsRefWriter(details.unrealizedGainOrLoss) else null
        )
        // Both total values are wrapped with no null branch, so a writer is passed for each of
        // them on every call.
        writer.writeObject(responseFields[4], InvestmentCurrencyNodeWriter(details.totalCurrencyValue))
        writer.writeObject(responseFields[5], InvestmentCurrencyNestedMarshaller(details.totalBaseValue))
        writer.writeList(responseFields[6], details.portfolioNames, AsCurrencyDetailsPortfolioNamesWriter)
        writer.writeList(responseFields[7], details.holdings, AsCurrencyDetailsHoldingsWriter)
    }
}
