/*
 * Writes a dashboard holding: the typename goes under response field 0, then its wealthPortfolio
 * fragment goes through WealthPortfolioFieldsMarshaller, the same path WealthPortfolioWriter2
 * takes for detail entries.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.DashboardData
import com.sc.core_network.apollo.fragment.WealthPortfolioFieldsMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class WealthPortfolioWriter3(@JvmField val fragment: DashboardData.Holding) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(DashboardData.Holding.responseFields[0], fragment.typename)
        writer.writeFragment(WealthPortfolioFieldsMarshaller(fragment.fragments.wealthPortfolio))
    }
}
