/*
 * Writes a PortfolioQuery.Portfolio back out against Portfolio.FIELDS indexes 0 to 4. Typename and
 * currency are written as plain values, holder and returns as nested objects through their
 * fragment marshallers, and positions as a list; each index must match FIELDS order.
 */
package com.sc.feature_portfolio.apollo

import app.apollo.marshal.FundSummaryMarshaller
import app.apollo.marshal.ProfileFragmentMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class WealthAssetMarshaller(private val portfolio: PortfolioQuery.Portfolio) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val responseFields = PortfolioQuery.Portfolio.FIELDS
        writer.writeString(responseFields[0], portfolio.__typename)
        writer.writeString(responseFields[1], portfolio.currency)
        writer.writeObject(responseFields[2], ProfileFragmentMarshaller(portfolio.holder))
        writer.writeObject(responseFields[3], FundSummaryMarshaller(portfolio.returns))
        writer.writeList(responseFields[4], portfolio.positions, PositionListWriter)
    }
}
