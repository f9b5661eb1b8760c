/*
 * Exposes an UpdateMultipleImpressionMutation's variables in two forms: a FeedbackMarshaller for
 * writing, and a plain map built from the same fields.
 */
package com.sc.feature_portfolio.apollo

import crypto.StringLookup
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class UpdateMultipleImpressionVariables(private val input: UpdateMultipleImpressionMutation) : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
        return FeedbackMarshaller(input)
    }

    override fun valueMap(): Map<String, Any?> {
        val valueMap = mutableMapOf<String, Any?>()
        valueMap[StringLookup.get(14293)] = input.feedbacks
        // As in FeedbackMarshaller, clientMutationId is added only when it is defined; when it is not, the
        // map holds just the feedbacks entry.
        if (input.clientMutationId.defined) {
            valueMap[StringLookup.get(14294)] = input.clientMutationId.value
        }
        return valueMap
    }
}
