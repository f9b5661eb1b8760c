/*
 * Writes each string of a list to the writer in list order, and a null list writes nothing.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseWriter


internal object StringListWriter : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<String>?, writer: ResponseWriter.ListItemWriter) {
        list?.forEach { writer.writeString(it) }
    }

}
