/*
 * Writes a GetInvestmentsQuery.Portfolio field by field against FIELDS indexes; totalAssets goes
 * through SectionWriter only when non-null, and each account section goes through
 * AccountSectionWriter.
 */
package com.sc.feature_portfolio.apollo

import app.apollo.marshal.SectionWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class PortfolioMarshaller(
    private val portfolio: GetInvestmentsQuery.Portfolio
): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val FIELDS = GetInvestmentsQuery.Portfolio.FIELDS
        writer.writeString(FIELDS[0], portfolio.typename)
        writer.writeString(FIELDS[1], portfolio.portfolioId)
        writer.writeString(FIELDS[2], portfolio.name)
        writer.writeObject(FIELDS[3], portfolio.totalAssets?.let { SectionWriter(it) })
        writer.writeList(FIELDS[4], portfolio.accountSections, AccountSectionListWriter)
    }
}
