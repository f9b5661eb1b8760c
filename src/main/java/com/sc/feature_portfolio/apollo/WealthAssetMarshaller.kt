/*
 * Writes a PortfolioQuery.Portfolio back out against Portfolio.FIELDS indexes 0 to 4. Typename and
 * currency are written as plain values, holder and returns as nested objects through their
 * fragment marshallers, and positions as a list; each index must match FIELDS order.
 */
package com.sc.feature_portfolio.apollo

import app.apollo.marshal.FundSummaryMarshaller
import app.apollo.marshal.ProfileFragmentMarshaller

class WealthAssetMarshaller(private val portfolio: PortfolioQuery.Portfolio) :
    q7.k_2 {
    override fun a(writer: q7.p_2) {
        val responseFields = PortfolioQuery.Portfolio.FIELDS
        writer.a(responseFields[0], portfolio.typename)
        writer.a(responseFields[1], portfolio.currency)
        writer.c(responseFields[2], ProfileFragmentMarshaller(portfolio.holder))
        writer.c(responseFields[3], FundSummaryMarshaller(portfolio.returns))
        writer.g(responseFields[4], portfolio.positions, WealthAssetDetailsPositionsMarshaller)
    }
}
