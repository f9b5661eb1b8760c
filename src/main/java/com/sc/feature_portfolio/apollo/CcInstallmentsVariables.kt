/*
 * Passes both query inputs to writer.h in a fixed order, cardId first, with no presence checks.
 */
package com.sc.feature_portfolio.apollo

import eqwhbtf.an_2
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

// Writes the query's variables into the request.
class CcInstallmentsVariablesMarshaller(
    @JvmField val query: CcInstallmentsQuery
) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeString(an_2.a(41061), query.cardId)
        writer.writeString(an_2.a(41062), query.accountNumber)
    }
}
