/*
 * Writes a required subject and body as a GraphQL input; both are non-null, so the marshaller
 * always emits both keys.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class MessageInput(
    val subject: String,
    val body: String
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString(StringLookup.get(29991), subject)
        writer.writeString(StringLookup.get(29992), body)
    }
}
