/*
 * Writes the variables of an UpdateMultipleImpressionMutation. Each feedback's own marshaller goes
 * into a list in the order of input.feedbacks, and clientMutationId is written after that.
 */
package com.sc.feature_portfolio.apollo

import crypto.StringLookup
import apollo.reader.e_2
import apollo.reader.f_2

class FeedbackMarshaller(private val input: UpdateMultipleImpressionMutation) : e_2 {
    override fun a(writer: f_2) {

        writer.a { listItemWriter ->
            input.feedbacks.forEach { feedback ->
                listItemWriter.b(feedback.marshaller())
            }
        }

        // The key is written only when clientMutationId.b is true; otherwise it is left out of the
        // output entirely.
        if (input.clientMutationId.b) {
            writer.h(StringLookup.get(9968), input.clientMutationId.a as String?)
        }
    }
}
