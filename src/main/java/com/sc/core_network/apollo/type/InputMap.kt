/*
 * Holds a key and value pair as GraphQL input. The marshaller writes whichever of the two Optional
 * strings is defined, key first, and names each one through StringLookup by number.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import graphql.GraphQLInput
import graphql.Optional
import apollo.reader.InputMarshaller

data class InputMap(
    val key: Optional<String> = Optional(null, false),
    val value: Optional<String> = Optional(null, false)
) : GraphQLInput {
    // Only fields that were explicitly set are written.
    override fun marshaller(): InputMarshaller = InputMarshaller { writer ->
        if (key.defined) {
            writer.writeString(StringLookup.get(32090), key.value)
        }
        if (value.defined) {
            // Here value.value is the string wrapped by the field named value.
            writer.writeString(StringLookup.get(32091), value.value)
        }
    }
}
