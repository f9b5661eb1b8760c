/*
 * Passes each CardItem in the list to listItemWriter.b, wrapping each non-null item in
 * CardItemMarshaller. A null list makes no calls at all.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.HeroCardWriter as CardItemMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

object CardItemListWriter : Function2<List<AccountFragment2.LinkedAccount?>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(cardItemList: List<AccountFragment2.LinkedAccount?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // null items are written as null objects
        cardItemList?.forEach { listItemWriter.writeObject(it?.let { item -> CardItemMarshaller(item) }) }
    }
}
