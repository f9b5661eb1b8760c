/*
 * Builds CardPrivateDetailsQuery.Data from a response reader, reading the type name and the
 * CardPrivateDetail fragment through the nested classes' field tables.
 */
package com.sc.feature_portfolio.apollo

import app.graphql.writers.CardPrivateDetail
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CardPrivateDetailsQueryMapper : ResponseFieldMapper<CardPrivateDetailsQuery.Data> {
    override fun map(responseReader: ResponseReader): CardPrivateDetailsQuery.Data {
        // Every read is forced with !!, so a null result from d, a missing type name or a missing
        // fragment ends in NullPointerException instead of a partial Data.
        return CardPrivateDetailsQuery.Data(
            responseReader.readObject<CardPrivateDetailsQuery.CardPrivateDetails>(
                CardPrivateDetailsQuery.Data.`$responseFields`[0]
            ) { reader ->
                CardPrivateDetailsQuery.CardPrivateDetails(
                    reader.readString(CardPrivateDetailsQuery.CardPrivateDetails.`$responseFields`[0])!!,
                    CardPrivateDetailsQuery.CardPrivateDetails.Fragments(
                        reader.readFragment<CardPrivateDetail>(CardPrivateDetailsQuery.CardPrivateDetails.Fragments.`$responseFields`[0]) { reader ->
                            CardPrivateDetailReader(reader)
                        }!!
                    )
                )
            }!!)
    }
}
