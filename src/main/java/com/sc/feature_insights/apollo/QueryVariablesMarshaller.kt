/*
 * Writes the query's single input variable into the outgoing request, skipping it when unset.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import crypto.StringLookup
import java.io.IOException

class QueryVariablesMarshaller(val query: GetSpendAnalysisQuery) : InputFieldMarshaller {
    /**
     * An IOException from the writer propagates to the caller.
     */
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        val input = query.idInput

        // The variable is written only when it was explicitly set
        if (input.defined) {
            // The key comes from StringLookup; the value is cast to String, so a null or
            // non-string value makes the cast throw.
            writer.writeString(StringLookup.lookup(33517), input.value as kotlin.String)
        }
    }
}
