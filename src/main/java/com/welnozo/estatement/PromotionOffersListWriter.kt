/*
 * Writes the promotion offer strings one by one in list order; a null list writes no items.
 */
package com.welnozo.estatement

import com.apollographql.apollo.api.internal.ResponseWriter


internal object PromotionOffersListWriter : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.iterator()?.forEach { listItemWriter.writeString(it) }
    }
}
