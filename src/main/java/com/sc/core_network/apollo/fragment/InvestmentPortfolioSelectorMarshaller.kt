/*
 * Passes the four fields of an AsInvestmentPortfolioSelector to a p_2 writer in responseFields
 * order, with the portfolios list going through PortfolioItemWriter.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.k_2
import apollo.reader.p_2
import app.graphql.writers.TermWriter

class InvestmentPortfolioSelectorMarshaller(val selector: InvestmentAccountSectionFields.AsInvestmentPortfolioSelector) :
    k_2 {

    override fun a(writer: p_2) {
        val e = InvestmentAccountSectionFields.AsInvestmentPortfolioSelector.responseFields
        writer.a(e[0], selector.typename)
        writer.a(e[1], selector.id)
        // totalPortfolioValue is wrapped with no null branch, so a TermWriter is passed on every
        // call.
        writer.c(e[2], TermWriter(selector.totalPortfolioValue))
        writer.g(e[3], selector.portfolios, PortfolioItemWriter)
    }
}
