/*
 * Builds a ProductDetailsQuery.Price for Product2.statementDate by reading its typename and a
 * LongValue fragment through StatementDateFieldsReader, wrapped in PriceFragments.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.LongValue
import com.apollographql.apollo.api.internal.ResponseReader

object PriceReader : (ResponseReader) -> ProductDetailsQuery.Price {
    override fun invoke(reader: ResponseReader): ProductDetailsQuery.Price = reader.run {
        // ProductReader accepts a null Price, but inside one a null typename or fragment throws
        // NullPointerException.
        ProductDetailsQuery.Price(
            __typename = readString(ProductDetailsQuery.Price.FIELDS[0])!!,
            priceFragments = ProductDetailsQuery.Price.PriceFragments(
                dateFields = readFragment<LongValue>(ProductDetailsQuery.Price.PriceFragments.FIELDS[0],
                    StatementDateFieldsReader)!!
            )!!
        )
    }
}
