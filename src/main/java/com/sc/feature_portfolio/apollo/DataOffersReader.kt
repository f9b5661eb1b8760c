/*
 * Builds an Offers value from a response reader by reading the typename and title, then passing
 * each element of the items list to OffersListItemReader.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object DataOffersReader : Function1<ResponseReader, GetCustomerOffersQuery.Offers> {
    override fun invoke(reader: ResponseReader): GetCustomerOffersQuery.Offers {
        // The !! makes a missing typename or title throw instead of returning a partial Offers.
        val __typename = reader.readString(GetCustomerOffersQuery.Offers.RESPONSE_FIELDS[0])!!
        val title = reader.readString(GetCustomerOffersQuery.Offers.RESPONSE_FIELDS[1])!!
        val items = reader.readList(GetCustomerOffersQuery.Offers.RESPONSE_FIELDS[2], OffersListItemReader)
        return GetCustomerOffersQuery.Offers(
            __typename = __typename,
            title = title,
            items = items
        )
    }

}
