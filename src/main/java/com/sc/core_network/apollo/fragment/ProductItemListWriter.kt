/*
 * Passes each ProductItem to listItemWriter.b, wrapped in ProductItemMarshaller, and passes null
 * for a null element. A null list makes no calls.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

object ProductItemListWriter : Function2<List<AccountFragment2.Eligibility?>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(productItemList: List<AccountFragment2.Eligibility?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        productItemList?.forEach { listItemWriter.writeObject(it?.let { item -> CurrencyAccountBalanceMarshaller(item) }) }
    }
}
