/*
 * Reads one element of an offer's fields list as an object through LabelReader, which yields a
 * Label.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object LabelListItemReader : Function1<ResponseReader.ListItemReader, GetCustomerOffersQuery.Label> {
    override fun invoke(listItemReader: ResponseReader.ListItemReader):
    GetCustomerOffersQuery.Label = listItemReader.readObject(LabelReader)
}
