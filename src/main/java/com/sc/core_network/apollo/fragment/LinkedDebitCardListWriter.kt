/*
 * Passes each LinkedDebitCard to listItemWriter.b, wrapped in LinkedDebitCardMarshaller. A null
 * list makes no calls.
 */
package com.sc.core_network.apollo.fragment

import marshallers.LinkedDebitCardMarshaller

object LinkedDebitCardListWriter : Function2<List<AccountFragment2.LinkedDebitCard>?, q7.p_2.a_2, Unit> {
    override operator fun invoke(linkedDebitCardList: List<AccountFragment2.LinkedDebitCard>?,
                                 listItemWriter: q7.p_2.a_2) {
        // Elements are non-null by type, so unlike CardItemListWriter this needs no null branch.
        linkedDebitCardList?.forEach { listItemWriter.b(LinkedDebitCardMarshaller(it)) }
    }
}
