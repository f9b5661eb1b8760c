/*
 * Writes the variables of an UpdateMultipleImpressionMutation. Each feedback's own marshaller goes
 * into a list in the order of input.feedbacks, and clientMutationId is written after that.
 */
package com.sc.feature_portfolio.apollo

import crypto.StringLookup
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class FeedbackMarshaller(private val input: UpdateMultipleImpressionMutation) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {

        writer.writeList(StringLookup.get(14293)) { listItemWriter ->
            input.feedbacks.forEach { feedback ->
                listItemWriter.writeObject(feedback.marshaller())
            }
        }

        // The key is written only when clientMutationId is defined; otherwise it is left out of the
        // output entirely.
        if (input.clientMutationId.defined) {
            writer.writeString(StringLookup.get(9968), input.clientMutationId.value as String?)
        }
    }
}
