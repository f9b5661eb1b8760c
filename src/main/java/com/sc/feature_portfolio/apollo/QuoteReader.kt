/*
 * Builds a ProductDetailsQuery.Quote for Product2.secondaryAmount by reading its typename and an
 * Amount fragment through SecondaryAmountDisplayBalanceFieldsReader, wrapped in QuoteFragments.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.Amount
import com.apollographql.apollo.api.internal.ResponseReader

object QuoteReader : (ResponseReader) -> ProductDetailsQuery.Quote {
    override fun invoke(reader: ResponseReader): ProductDetailsQuery.Quote = reader.run {
        // Same shape as AmountItemReader, but for the optional secondary amount. Inside a present
        // Quote, a null typename or fragment throws NullPointerException.
        ProductDetailsQuery.Quote(
            typename = readString(ProductDetailsQuery.Quote.FIELDS[0])!!,
            fragments = ProductDetailsQuery.Quote.QuoteFragments(
                amount = readFragment<Amount>(ProductDetailsQuery.Quote.QuoteFragments.FIELDS[0],
                    SecondaryAmountDisplayBalanceFieldsReader)!!
            )!!
        )
    }
}
