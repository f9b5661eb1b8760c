/*
 * Reads one element of the timeline's transactions list as a nested object and hands its fields to
 * ProductReader to build a Product2.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


object TransactionsListItemReader : (ResponseReader.ListItemReader) -> ProductDetailsQuery.Product2 {
    override fun invoke(listItemReader: ResponseReader.ListItemReader): ProductDetailsQuery.Product2 = listItemReader.run {
        readObject(
            ProductReader
        )
    }
}
