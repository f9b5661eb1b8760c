/*
 * Writes a list of Edge values into a ListItemWriter, one object per edge, using each edge's own
 * marshaller.
 */
package com.sc.feature_insights.apollo

import com.sc.feature_insights.apollo.TransactionInsightsQuery.TransactionEdge as Edge
import com.apollographql.apollo.api.internal.ResponseWriter
import app.graphql.SpendGroupMarshaller

internal object TransactionsByCategoryEdgesMarshaller :
    (List<Edge>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(
        list: List<Edge>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        // A null list writes nothing. An empty list also writes nothing.
        list?.forEach { SpendGroupMarshaller(it).let { listItemWriter.writeObject(it) } }
    }
}
