/*
 * Writes an importantNotice list to listItemWriter.a one item at a time, in order, including null
 * items. A null list writes nothing.
 */
package com.welnozo.estatement

import com.apollographql.apollo.api.internal.ResponseWriter


internal object ImportantNoticeWriter : Function2<List<String?>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(value: List<String?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        value?.forEach { item ->
            listItemWriter.writeString(item)
        }
    }
}
