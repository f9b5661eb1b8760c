/*
 * Writes a dashboard detail entry: the typename goes under response field 0, then its
 * wealthPortfolio fragment goes through WealthPortfolioFieldsMarshaller. WealthPortfolioWriter3
 * takes the same path for holding entries.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.DashboardData
import com.sc.core_network.apollo.fragment.WealthPortfolioFieldsMarshaller

class WealthPortfolioWriter2(@JvmField val fragment: DashboardData.Detail) : FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(DashboardData.Detail.responseFields[0], fragment.typename)
        writer.writeFragment(WealthPortfolioFieldsMarshaller(fragment.fragments.wealthPortfolio))
    }
}
