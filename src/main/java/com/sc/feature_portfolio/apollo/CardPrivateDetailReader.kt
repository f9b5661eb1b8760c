/*
 * Maps entries 0 and 1 of CardPrivateDetail.responseFields, in that order, onto fullPan and
 * cvvCode.
 */
package com.sc.feature_portfolio.apollo

import app.graphql.writers.CardPrivateDetail
import apollo.reader.l_2

/**
 * Reads the fields of a single card's private detail directly; the first field
 * is required, the second may be null.
 */
internal object CardPrivateDetailReader : (l_2) -> CardPrivateDetail {
    override fun invoke(reader: l_2): CardPrivateDetail {
        val fields = CardPrivateDetail.responseFields
        // A null here throws NullPointerException through !!.
        val fullPan = reader.f(fields[0])!!
        // Without !!, a null cvvCode is kept in the result as is.
        val cvvCode = reader.f(fields[1])
        return CardPrivateDetail(
            fullPan = fullPan,
            cvvCode = cvvCode,
        )
    }
}
