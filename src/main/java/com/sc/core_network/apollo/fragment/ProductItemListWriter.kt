/*
 * Passes each ProductItem to listItemWriter.b, wrapped in ProductItemMarshaller, and passes null
 * for a null element. A null list makes no calls.
 */
package com.sc.core_network.apollo.fragment

object ProductItemListWriter : Function2<List<AccountFragment2.ProductItem?>?, q7.p_2.a_2, Unit> {
    override operator fun invoke(productItemList: List<AccountFragment2.ProductItem?>?, listItemWriter: q7.p_2.a_2) {
        productItemList?.forEach { listItemWriter.b(it?.let { item -> ProductItemMarshaller(item) }) }
    }
}
