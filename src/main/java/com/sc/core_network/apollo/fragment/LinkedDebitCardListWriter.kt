/*
 * Passes each LinkedDebitCard to listItemWriter.b, wrapped in LinkedDebitCardMarshaller. A null
 * list makes no calls.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.HeroDetailWriter as LinkedDebitCardMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

object LinkedDebitCardListWriter : Function2<List<AccountFragment2.Card>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(linkedDebitCardList: List<AccountFragment2.Card>?,
                                 listItemWriter: ResponseWriter.ListItemWriter) {
        // Elements are non-null by type, so unlike CardItemListWriter this needs no null branch.
        linkedDebitCardList?.forEach { listItemWriter.writeObject(LinkedDebitCardMarshaller(it)) }
    }
}
