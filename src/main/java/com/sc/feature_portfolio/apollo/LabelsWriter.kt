/*
 * Writes a list of labels into a list writer by passing each label's marshaller. A null list
 * writes no entries at all.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseWriter


internal object LabelsWriter : Function2<List<GetCustomerOffersQuery.Label?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(
        list: List<GetCustomerOffersQuery.Label?>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        // Null items are written as null entries
        list?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
    }
}
