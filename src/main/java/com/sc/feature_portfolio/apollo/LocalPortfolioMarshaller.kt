/*
 * Writes a GetLocalPortfoliosQuery.Portfolio against RESPONSE_FIELDS by index, with portfolioId at
 * index 0 and no typename. The two nested objects get marshallers only when present, and the three
 * lists go to their own writers.
 */
package com.sc.feature_portfolio.apollo

import app.apollo.marshal.InsuranceItemMarshaller
import app.apollo.marshal.LocalFragmentMarshaller

class LocalPortfolioMarshaller(
    private val localPortfolio: GetLocalPortfoliosQuery.Portfolio
) : q7.k_2 {
    override fun a(writer: q7.p_2) {
        val responseFields = GetLocalPortfoliosQuery.Portfolio.RESPONSE_FIELDS
        writer.a(responseFields[0], localPortfolio.portfolioId)
        writer.a(responseFields[1], localPortfolio.displayName)
        writer.a(responseFields[2], localPortfolio.currency)
        writer.c(
            responseFields[3], localPortfolio.totalAssets
                ?.let { LocalFragmentMarshaller(it) })
        // Account sections sit at index 4, between the two optional objects, so inserting a field
        // shifts every later index.
        writer.g(responseFields[4], localPortfolio.accountSections, LocalAccountSectionWriter)
        writer.c(
            responseFields[5], localPortfolio.insurances
                ?.let { InsuranceItemMarshaller(it) })
        writer.g(responseFields[6], localPortfolio.quickLinks, QuickLinkWriter)
        writer.g(responseFields[7], localPortfolio.portfolioFlags, PortfolioFlagWriter)
    }
}
