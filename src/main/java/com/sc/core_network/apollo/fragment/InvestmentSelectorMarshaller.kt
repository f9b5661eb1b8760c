/*
 * Passes the four fields of an InvestmentAccountSectionFields.Selector to a p_2 writer in
 * responseFields order, with the portfolios list going through SelectorItemWriter.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.k_2
import apollo.reader.p_2
import app.graphql.writers.ImageWriter

class InvestmentSelectorMarshaller(val selector: InvestmentAccountSectionFields.Selector) :
    k_2 {
    override fun a(writer: p_2) {
        val e = InvestmentAccountSectionFields.Selector.responseFields
        writer.a(e[0], selector.typename)
        writer.a(e[1], selector.id)
        // totalPortfolioValue is wrapped in ImageWriter with no null branch, so a writer is passed
        // on every call.
        writer.c(e[2], ImageWriter(selector.totalPortfolioValue))
        writer.g(e[3], selector.portfolios, SelectorItemWriter)
    }
}
