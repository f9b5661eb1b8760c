/*
 * Passes both query inputs to writer.h in a fixed order, cardId first, with no presence checks.
 */
package com.sc.feature_portfolio.apollo

import eqwhbtf.an_2

// Writes the query's variables into the request.
class CcInstallmentsVariablesMarshaller(
    @JvmField val query: CcInstallmentsQuery
) : q7.e_2 {
    override fun a(writer: q7.f_2) {
        writer.h(an_2.a(41061), query.cardId)
        writer.h(an_2.a(41062), query.accountNumber)
    }
}
