/*
 * Writes a GetLocalPortfoliosQuery.Portfolio against RESPONSE_FIELDS by index, with portfolioId at
 * index 0 and no typename. The two nested objects get marshallers only when present, and the three
 * lists go to their own writers.
 */
package com.sc.feature_portfolio.apollo

import app.apollo.marshal.InsuranceItemMarshaller
import app.apollo.marshal.LocalFragmentMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class LocalPortfolioMarshaller(
    private val localPortfolio: GetLocalPortfoliosQuery.Portfolio
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val responseFields = GetLocalPortfoliosQuery.Portfolio.RESPONSE_FIELDS
        writer.writeString(responseFields[0], localPortfolio.portfolioId)
        writer.writeString(responseFields[1], localPortfolio.displayName)
        writer.writeString(responseFields[2], localPortfolio.currency)
        writer.writeObject(
            responseFields[3], localPortfolio.totalAssets
                ?.let { LocalFragmentMarshaller(it) })
        // Account sections sit at index 4, between the two optional objects, so inserting a field
        // shifts every later index.
        writer.writeList(responseFields[4], localPortfolio.accountSections, GetLocalPortfoliosQuery.Portfolio.writeAccountSections)
        writer.writeObject(
            responseFields[5], localPortfolio.insurances
                ?.let { InsuranceItemMarshaller(it) })
        writer.writeList(responseFields[6], localPortfolio.quickLinks, GetLocalPortfoliosQuery.Portfolio.writeQuickLinks)
        writer.writeList(responseFields[7], localPortfolio.portfoliosFlag, GetLocalPortfoliosQuery.Portfolio.writePortfoliosFlag)
    }
}
