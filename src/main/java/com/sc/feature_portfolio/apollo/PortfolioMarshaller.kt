/*
 * Writes a GetInvestmentsQuery.Portfolio field by field against FIELDS indexes; totalAssets goes
 * through SectionWriter only when non-null, and each account section goes through
 * AccountSectionWriter.
 */
package com.sc.feature_portfolio.apollo

import app.apollo.marshal.SectionWriter

class PortfolioMarshaller(
    private val portfolio: GetInvestmentsQuery.Portfolio
): q7.k_2 {
    override fun a(writer: q7.p_2) {
        val FIELDS = GetInvestmentsQuery.Portfolio.FIELDS
        writer.a(FIELDS[0], portfolio.__typename)
        writer.a(FIELDS[1], portfolio.portfolioId)
        writer.a(FIELDS[2], portfolio.name)
        writer.c(FIELDS[3], portfolio.totalAssets?.let { SectionWriter(it) })
        writer.g(FIELDS[4], portfolio.accountSections, AccountSectionWriter)
    }
}
