/*
 * Turns a response reader positioned on a 3FA result object into a ThreeFAResponse, reading the
 * typename from field 0 and success from field 1.
 */
package com.sc.core_network.apollo

import app.network.marshal.GraphqlBooleanReader
import com.apollographql.apollo.api.internal.ResponseReader
import app.graphql.writers.ThreeFAResponse

internal object ThreeFAResponseReader : Function1<ResponseReader, ThreeFAResponse> {
    /**
     * The !! makes a missing typename throw NullPointerException rather than build a partial
     * result.
     */
    override fun invoke(reader: ResponseReader): ThreeFAResponse =
        ThreeFAResponse(
            __typename = reader.readString(ThreeFAResponse.fields[0])!!,
            success = GraphqlBooleanReader.readBoolean(
                reader,
                ThreeFAResponse.fields[1]
            )
        )

}
