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
        if (query.accountId.defined)
            writer.writeString(an_2.a(8958), query.accountId.value)
        // Unlike the variables map, which stores the enum itself, the writer receives
        // accountType.rawValue.
        writer.writeString(an_2.a(8959), query.accountType.rawValue)
        if (query.startDate.defined)
            writer.writeString(an_2.a(8960), query.startDate.value)
        if (query.endDate.defined)
            writer.writeString(an_2.a(8961), query.endDate.value)
        if (query.status.defined)
            writer.writeString(an_2.a(8962), query.status.value)
    }
}
