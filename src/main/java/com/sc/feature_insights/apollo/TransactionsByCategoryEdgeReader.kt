/*
 * Reads one edge of the category query into Edge and delegates its node to EdgeNodeReader.
 */
package com.sc.feature_insights.apollo

import apollo.reader.ResponseReader
import com.sc.feature_insights.apollo.GetTransactionsByCategoryQuery.Edge

internal object TransactionsByCategoryEdgeReader : (ResponseReader) -> Edge {
    override fun invoke(responseReader: ResponseReader): Edge {
        // A null typename or node throws NullPointerException through !!.
        return Edge(
            __typename = responseReader.f(Edge.FIELDS[0])!!,
            node = responseReader.d(Edge.FIELDS[1], EdgeNodeReader)!!
        )
    }
}
