/*
 * Writes each DetailsPrimaryQuickLink by wrapping it in a DetailsPrimaryQuickLinkMarshaller and
 * handing that to the list writer, in list order. A null list writes nothing.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.RecordRefWriter
import com.apollographql.apollo.api.internal.ResponseWriter

internal object DetailsPrimaryQuickLinkListWriter : Function2<List<LoanFragment.LoanDocument>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<LoanFragment.LoanDocument>?, writer: ResponseWriter.ListItemWriter) {
        list?.forEach { writer.writeObject(RecordRefWriter(it)) }
    }

}
