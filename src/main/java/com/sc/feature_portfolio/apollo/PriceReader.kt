/*
 * Reads a price object field by field, by position in Price.RESPONSE_FIELDS, and returns a Price.
 * In OfferReader the result becomes the offer's feedback.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.LongValue
import com.apollographql.apollo.api.internal.ResponseReader


internal object PriceReader : Function1<ResponseReader, GetCustomerOffersQuery.Price> {
    override fun invoke(reader: ResponseReader): GetCustomerOffersQuery.Price {
        // Only typename and currency are required, and the !! throws if either is null, while the
        // formatting fields may be null.
        val __typename = reader.readString(GetCustomerOffersQuery.Price.RESPONSE_FIELDS[0])!!
        val currency = reader.readString(GetCustomerOffersQuery.Price.RESPONSE_FIELDS[1])!!
        val formatted = reader.readString(GetCustomerOffersQuery.Price.RESPONSE_FIELDS[2])
        val description = reader.readString(GetCustomerOffersQuery.Price.RESPONSE_FIELDS[3])
        val symbol = reader.readString(GetCustomerOffersQuery.Price.RESPONSE_FIELDS[4])
        // decimals is a nullable Int read between two string fields, so each index here
        // must keep matching its descriptor's position.
        val decimals = reader.readInt(GetCustomerOffersQuery.Price.RESPONSE_FIELDS[5])
        val display = reader.readString(GetCustomerOffersQuery.Price.RESPONSE_FIELDS[6])
        return GetCustomerOffersQuery.Price(
            __typename = __typename,
            currency = currency,
            formatted = formatted,
            description = description,
            symbol = symbol,
            decimals = decimals,
            display = display
        )
    }

    // Builds a ProductDetailsQuery.Price for Product2.statementDate by reading its typename and a
    // LongValue fragment through StatementDateFieldsReader, wrapped in PriceFragments.
    object ProductDetailsPrice : (ResponseReader) -> ProductDetailsQuery.Price {
        override fun invoke(reader: ResponseReader): ProductDetailsQuery.Price = reader.run {
            // ProductReader accepts a null Price, but inside one a null typename or fragment throws
            // NullPointerException.
            ProductDetailsQuery.Price(
                typename = readString(ProductDetailsQuery.Price.FIELDS[0])!!,
                fragments = ProductDetailsQuery.Price.PriceFragments(
                    longValue = readFragment<LongValue>(ProductDetailsQuery.Price.PriceFragments.FIELDS[0],
                        StatementDateFieldsReader)!!
                )!!
            )
        }
    }
}
