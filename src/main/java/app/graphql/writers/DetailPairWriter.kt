/*
 * Writes a dashboard header: the typename comes first, then two optional nested fragments in a
 * fixed order, portfolio through InvestmentPortfolioSelectorMarshaller and info through
 * NestedItemWriter.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.DashboardData
import com.sc.core_network.apollo.fragment.InvestmentPortfolioSelectorMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class DetailPairWriter(@JvmField val fragment: DashboardData.Header): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(DashboardData.Header.responseFields[0], fragment.typename)
        // A null value still leads to a writeFragment(null) call, so the writer gets one call per
        // slot instead of a skipped one.
        fragment.portfolio?.let {
            writer.writeFragment(InvestmentPortfolioSelectorMarshaller(it))
        } ?: writer.writeFragment(null)
        fragment.info?.let {
            writer.writeFragment(NestedItemWriter(it))
        } ?: writer.writeFragment(null)
    }

}
