/*
 * Passes each MultiCurrencyBalance to listItemWriter.b, wrapped in MultiCurrencyBalanceMarshaller.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.QuickLinkNestedWriter as MultiCurrencyBalanceMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

object MultiCurrencyBalanceListWriter : Function2<List<AccountFragment2.Transaction?>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(multiCurrencyBalanceList: List<AccountFragment2.Transaction?>?,
                                 listItemWriter: ResponseWriter.ListItemWriter) {
        // A null element skips the marshaller and passes null to b. A null list makes no calls at
        // all.
        multiCurrencyBalanceList?.forEach { listItemWriter.writeObject(it?.let { balance -> MultiCurrencyBalanceMarshaller(balance) }) }
    }
}
