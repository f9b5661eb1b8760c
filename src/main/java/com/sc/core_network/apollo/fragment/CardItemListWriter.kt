/*
 * Passes each CardItem in the list to listItemWriter.b, wrapping each non-null item in
 * CardItemMarshaller. A null list makes no calls at all.
 */
package com.sc.core_network.apollo.fragment

import marshallers.CardItemMarshaller

object CardItemListWriter : Function2<List<AccountFragment2.CardItem?>?, q7.p_2.a_2, Unit> {
    override operator fun invoke(cardItemList: List<AccountFragment2.CardItem?>?, listItemWriter: q7.p_2.a_2) {
        // null items are written as null objects
        cardItemList?.forEach { listItemWriter.b(it?.let { item -> CardItemMarshaller(item) }) }
    }
}
