/*
 * Reads a price object field by field, by position in Price.RESPONSE_FIELDS, and returns a Price.
 * In OfferReader the result becomes the offer's feedback.
 */
package com.sc.feature_portfolio.apollo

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
}
