/*
 * Passes each CurrencyItem to listItemWriter.b, wrapped in CurrencyItemMarshaller. Elements are
 * non-null by type, and a null list makes no calls.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.HistoryWrapperWriter as CurrencyItemMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

object CurrencyItemListWriter : Function2<List<AccountFragment2.History>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(currencyItemList: List<AccountFragment2.History>?, listItemWriter: ResponseWriter.ListItemWriter) {
        currencyItemList?.forEach { listItemWriter.writeObject(CurrencyItemMarshaller(it)) }
    }
}
