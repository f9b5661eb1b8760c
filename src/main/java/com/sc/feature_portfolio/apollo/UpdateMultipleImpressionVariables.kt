/*
 * Exposes an UpdateMultipleImpressionMutation's variables in two forms: a FeedbackMarshaller for
 * writing, and a plain map built from the same fields.
 */
package com.sc.feature_portfolio.apollo

import crypto.StringLookup
import o7.k_2
import apollo.reader.e_2

class UpdateMultipleImpressionVariables(private val input: UpdateMultipleImpressionMutation) : k_2.b_2() {
    override fun b(): e_2 {
        return FeedbackMarshaller(input)
    }

    override fun c(): Map<String, Any?> {
        val valueMap = mutableMapOf<String, Any?>()
        valueMap[StringLookup.get(14293)] = input.feedbacks
        // As in FeedbackMarshaller, clientMutationId is added only when its b is true; when it is
        // false, the map holds just the feedbacks entry.
        if (input.clientMutationId.b) {
            valueMap[StringLookup.get(14294)] = input.clientMutationId.a
        }
        return valueMap
    }
}
