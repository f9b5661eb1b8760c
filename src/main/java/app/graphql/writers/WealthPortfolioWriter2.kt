/*
 * Writes a dashboard detail entry: the typename goes under response field 0, then its
 * wealthPortfolio fragment goes through WealthPortfolioFieldsMarshaller. WealthPortfolioWriter3
 * takes the same path for holding entries.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.DashboardData
import com.sc.core_network.apollo.fragment.WealthPortfolioFieldsMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class WealthPortfolioWriter2(@JvmField val fragment: DashboardData.Detail) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(DashboardData.Detail.responseFields[0], fragment.typename)
        writer.writeFragment(WealthPortfolioFieldsMarshaller(fragment.fragments.wealthPortfolio))
    }
}
