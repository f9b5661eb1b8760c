/*
 * Writes the back-page strings one by one in list order; a null list writes nothing.
 */
package com.welnozo.estatement

import com.apollographql.apollo.api.internal.ResponseWriter


internal object BackPageListWriter : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.iterator()?.forEach { listItemWriter.writeString(it) }
    }
}
