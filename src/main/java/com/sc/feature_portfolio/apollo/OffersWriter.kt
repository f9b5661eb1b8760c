/*
 * Writes offers into a list writer as one object per offer through its marshaller. When the list
 * itself is null, no entries are written.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseWriter


internal object OffersWriter : Function2<List<GetCustomerOffersQuery.Offer?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(
        list: List<GetCustomerOffersQuery.Offer?>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        // Null items are written as null entries
        list?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
    }
}
