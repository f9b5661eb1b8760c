/*
 * Writes the important notice strings one by one in list order; a null list writes no items.
 */
package com.welnozo.estatement

import com.apollographql.apollo.api.internal.ResponseWriter


internal object ImportantNoticeListWriter : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.iterator()?.forEach { listItemWriter.writeString(it) }
    }
}
