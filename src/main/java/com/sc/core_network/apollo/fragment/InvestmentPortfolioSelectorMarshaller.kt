/*
 * Passes the four fields of an AsInvestmentPortfolioSelector to a p_2 writer in responseFields
 * order, with the portfolios list going through PortfolioItemWriter.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.TermWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InvestmentPortfolioSelectorMarshaller(val selector: DashboardData.Section) :
    ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        val responseFields = DashboardData.Section.responseFields
        writer.writeString(responseFields[0], selector.typename)
        writer.writeString(responseFields[1], selector.name)
        // totalPortfolioValue is wrapped with no null branch, so a TermWriter is passed on every
        // call.
        writer.writeObject(responseFields[2], TermWriter(selector.metadata))
        writer.writeList(responseFields[3], selector.entries, AsInvestmentPortfolioSelectorMarshaller)
    }
}
