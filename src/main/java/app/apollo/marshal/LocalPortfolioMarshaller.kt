/*
 * Writes a portfolio flag as three response fields in order: key, value, then the enabled setting
 * through the writer's d method.
 */
package app.apollo.marshal

import apollo.reader.k_2
import apollo.reader.p_2
import com.sc.feature_portfolio.apollo.GetLocalPortfoliosQuery

class LocalPortfolioMarshaller(val target: GetLocalPortfoliosQuery.PortfolioFlag): k_2 {

    override fun a(writer: p_2) {
        writer.a(GetLocalPortfoliosQuery.PortfolioFlag.RESPONSE_FIELDS[0], target.flagKey)
        writer.a(GetLocalPortfoliosQuery.PortfolioFlag.RESPONSE_FIELDS[1], target.flagValue)
        writer.d(GetLocalPortfoliosQuery.PortfolioFlag.RESPONSE_FIELDS[2], target.`enabled`)
    }
}
