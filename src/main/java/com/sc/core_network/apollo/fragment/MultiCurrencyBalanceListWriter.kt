/*
 * Passes each MultiCurrencyBalance to listItemWriter.b, wrapped in MultiCurrencyBalanceMarshaller.
 */
package com.sc.core_network.apollo.fragment

import marshallers.MultiCurrencyBalanceMarshaller

object MultiCurrencyBalanceListWriter : Function2<List<AccountFragment2.MultiCurrencyBalance?>?, q7.p_2.a_2, Unit> {
    override operator fun invoke(multiCurrencyBalanceList: List<AccountFragment2.MultiCurrencyBalance?>?,
                                 listItemWriter: q7.p_2.a_2) {
        // A null element skips the marshaller and passes null to b. A null list makes no calls at
        // all.
        multiCurrencyBalanceList?.forEach { listItemWriter.b(it?.let { balance -> MultiCurrencyBalanceMarshaller(balance) }) }
    }
}
