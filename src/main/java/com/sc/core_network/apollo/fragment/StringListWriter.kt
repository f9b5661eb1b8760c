/*
 * Passes every string in the list to listItemWriter.a, nulls included. A null list makes no calls.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

object StringListWriter : Function2<List<String?>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(stringList: List<String?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        stringList?.forEach { listItemWriter.writeString(it) }
    }
}
