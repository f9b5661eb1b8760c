/*
 * Writes a nullable list of years as ints, item by item in list order; a null list writes nothing.
 */
package com.welnozo.estatement

import com.apollographql.apollo.api.internal.ResponseWriter


internal object YearsListWriter : Function2<List<Int>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<Int>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.iterator()?.forEach { year -> listItemWriter.writeInt(year) }
    }
}
