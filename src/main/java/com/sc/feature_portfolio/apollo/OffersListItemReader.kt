/*
 * Adapts one element of the offers list into an Offer by reading it as an object through
 * OfferReader.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object OffersListItemReader : Function1<ResponseReader.ListItemReader, GetCustomerOffersQuery.Offer> {
    override fun invoke(listItemReader: ResponseReader.ListItemReader):
    GetCustomerOffersQuery.Offer = listItemReader.readObject(OfferReader)
}
