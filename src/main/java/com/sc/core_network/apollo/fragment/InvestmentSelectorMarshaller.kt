/*
 * Passes the four fields of an DashboardData.Account2 to a p_2 writer in
 * responseFields order, with the portfolios list going through SelectorItemWriter.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.ImageWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InvestmentSelectorMarshaller(val selector: DashboardData.Account2) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val responseFields = DashboardData.Account2.responseFields
        writer.writeString(responseFields[0], selector.typename)
        writer.writeString(responseFields[1], selector.id)
        // totalPortfolioValue is wrapped in ImageWriter with no null branch, so a writer is passed
        // on every call.
        writer.writeObject(responseFields[2], ImageWriter(selector.profile))
        writer.writeList(responseFields[3], selector.details, SelectorMarshaller)
    }
}
