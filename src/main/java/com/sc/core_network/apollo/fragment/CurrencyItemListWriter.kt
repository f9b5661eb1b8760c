/*
 * Passes each CurrencyItem to listItemWriter.b, wrapped in CurrencyItemMarshaller. Elements are
 * non-null by type, and a null list makes no calls.
 */
package com.sc.core_network.apollo.fragment

import marshallers.CurrencyItemMarshaller

object CurrencyItemListWriter : Function2<List<AccountFragment2.CurrencyItem>?, q7.p_2.a_2, Unit> {
    override operator fun invoke(currencyItemList: List<AccountFragment2.CurrencyItem>?, listItemWriter: q7.p_2.a_2) {
        currencyItemList?.forEach { listItemWriter.b(CurrencyItemMarshaller(it)) }
    }
}
