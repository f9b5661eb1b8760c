/*
 * Writes this query's inputs through writer.h in the same order as the variables map, with
 * accountType always included.
 */
package com.sc.feature_portfolio.apollo

import eqwhbtf.an_2
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

// Writes the query's variables into the request; optional inputs only when set.
class CardPrivateDetailsVariablesMarshaller(
    @JvmField val query: CardPrivateDetailsQuery
) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        if (query.accountId.b)
            writer.writeString(an_2.a(8958), query.accountId.a)
        // Unlike the variables map, which stores the enum itself, the writer receives
        // accountType.rawValue.
        writer.writeString(an_2.a(8959), query.accountType.rawValue)
        if (query.startDate.b)
            writer.writeString(an_2.a(8960), query.startDate.a)
        if (query.endDate.b)
            writer.writeString(an_2.a(8961), query.endDate.a)
        if (query.status.b)
            writer.writeString(an_2.a(8962), query.status.a)
    }
}
