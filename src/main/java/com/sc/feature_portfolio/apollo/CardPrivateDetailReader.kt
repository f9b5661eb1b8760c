/*
 * Maps entries 0 and 1 of CardPrivateDetail.responseFields, in that order, onto fullPan and
 * cvvCode.
 */
package com.sc.feature_portfolio.apollo

import app.graphql.writers.CardPrivateDetail
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads the fields of a single card's private detail directly; the first field
 * is required, the second may be null.
 */
internal object CardPrivateDetailReader : (ResponseReader) -> CardPrivateDetail {
    override fun invoke(reader: ResponseReader): CardPrivateDetail {
        val fields = CardPrivateDetail.responseFields
        // A null here throws NullPointerException through !!.
        val fullPan = reader.readString(fields[0])!!
        // Without !!, a null cvvCode is kept in the result as is.
        val cvvCode = reader.readString(fields[1])
        return CardPrivateDetail(
            typename = fullPan,
            cvv = cvvCode,
        )
    }
}
