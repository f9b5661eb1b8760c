/*
 * Writes a dashboard holding: the typename goes under response field 0, then its wealthPortfolio
 * fragment goes through WealthPortfolioFieldsMarshaller, the same path WealthPortfolioWriter2
 * takes for detail entries.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.DashboardData
import com.sc.core_network.apollo.fragment.WealthPortfolioFieldsMarshaller

class WealthPortfolioWriter3(@JvmField val fragment: DashboardData.Holding) : FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(DashboardData.Holding.responseFields[0], fragment.typename)
        writer.writeFragment(WealthPortfolioFieldsMarshaller(fragment.fragments.wealthPortfolio))
    }
}
