/*
 * Serializes a WealthPortfolioFields.InvestmentCurrency. The type name goes first, followed by two
 * optional parts, breakdown and then benchmark, each written as a fragment through its own
 * marshaller.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.AsInvestmentCurrencyDataMarshaller
import com.sc.core_network.apollo.fragment.WealthPortfolioFields
import com.apollographql.apollo.api.internal.ResponseWriter

internal class WealthPortfolioMarshaller(private val wealthPortfolio: WealthPortfolioFields.InvestmentCurrency) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val responseFields = WealthPortfolioFields.InvestmentCurrency.RESPONSE_FIELDS
        writer.writeString(responseFields[0], wealthPortfolio.__typename)

        // breakdown may be null. In that case let yields null, which is passed to writeFragment
        // unchanged.
        val assetAllocation = wealthPortfolio.breakdown?.let {
            AsInvestmentCurrencyDataMarshaller(
                it
            )
        }
        writer.writeFragment(assetAllocation)

        // benchmark follows the same pattern and is always written after breakdown.
        val wealthPortfolioMarshaller = wealthPortfolio.benchmark?.let {
            WealthPortfolioDMarshaller(
                it
            )
        }
        writer.writeFragment(wealthPortfolioMarshaller)
    }
}
