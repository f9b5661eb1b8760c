/*
 * Reads one edge of the category query into Edge and delegates its node to EdgeNodeReader.
 */
package com.sc.feature_insights.apollo

import com.sc.feature_insights.apollo.TransactionInsightsQuery.TransactionEdge as Edge
import com.apollographql.apollo.api.internal.ResponseReader

internal object TransactionsByCategoryEdgeReader : (ResponseReader) -> Edge {
    override fun invoke(responseReader: ResponseReader): Edge {
        // A null typename or node throws NullPointerException through !!.
        return Edge(
            cursor = responseReader.readString(Edge.FIELDS[0])!!,
            node = responseReader.readObject(Edge.FIELDS[1], EdgeNodeReader)!!
        )
    }
}
