/*
 * Writes a portfolio flag as three response fields in order: key, value, then the enabled setting
 * through the writer's d method.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.GetLocalPortfoliosQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class LocalPortfolioMarshaller(val target: GetLocalPortfoliosQuery.PortfolioFlag): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetLocalPortfoliosQuery.PortfolioFlag.RESPONSE_FIELDS[0], target.flagKey)
        writer.writeString(GetLocalPortfoliosQuery.PortfolioFlag.RESPONSE_FIELDS[1], target.flagValue)
        writer.writeBoolean(GetLocalPortfoliosQuery.PortfolioFlag.RESPONSE_FIELDS[2], target.`enabled`)
    }
}
