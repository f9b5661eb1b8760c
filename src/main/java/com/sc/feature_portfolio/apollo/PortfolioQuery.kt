/*
 * Converts in both directions for PortfolioQuery: the mapper reads the root Data.FIELDS[0] object
 * through WealthLendingAssetDetailsReader, and the marshaller writes the query's two variables.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.type.CustomType
import java.io.IOException
import strings.StringLookup

class WealthAssetDetailsMapper : q7.j_2<PortfolioQuery.Data> {
    override fun a(responseReader: q7.l_2): PortfolioQuery.Data {
        return PortfolioQuery.Data(
            responseReader.d<PortfolioQuery.Portfolio>(
                PortfolioQuery.Data.FIELDS[0],
                WealthLendingAssetDetailsReader
            )!!
        )
    }
}

class WealthVariablesMarshaller(
    private val query: PortfolioQuery
) : q7.e_2 {
    @Throws(IOException::class)
    override fun a(writer: q7.f_2) {
        // portfolioId goes out with the CustomType.ID scalar type, while currencyCode is written
        // as a plain value.
        writer.f(StringLookup.a(5139), CustomType.ID, query.portfolioId)
        writer.h(StringLookup.a(5140), query.currencyCode)
    }
}
