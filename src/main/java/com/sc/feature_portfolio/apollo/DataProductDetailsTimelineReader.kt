/*
 * Builds a ProductDetailsQuery.Timeline from the response by reading its typename and two lists,
 * handing each element to TransactionInsightsListItemReader or TransactionsListItemReader.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


object DataProductDetailsTimelineReader : (ResponseReader) -> ProductDetailsQuery.Timeline {
    override fun invoke(reader: ResponseReader): ProductDetailsQuery.Timeline = reader.run {
        val field = ProductDetailsQuery.Timeline.FIELDS

        // A null typename, a null list or any null element throws NullPointerException.
        ProductDetailsQuery.Timeline(
            typename = readString(field[0])!!,
            items = ArrayList(readList(field[1], TransactionInsightsListItemReader)!!.map { it!! }),
            points = ArrayList(readList(field[2], TransactionsListItemReader)!!.map { it!! })
        )
    }
}
