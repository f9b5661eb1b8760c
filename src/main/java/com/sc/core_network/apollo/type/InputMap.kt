/*
 * Holds a key and value pair as GraphQL input. The marshaller writes whichever of the two Optional
 * strings is defined, key first, and names each one through StringLookup by number.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class InputMap(
    val key: Input<String> = Input.absent(),
    val value: Input<String> = Input.absent()
) : InputType {
    // Only fields that were explicitly set are written.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (key.defined) {
            writer.writeString(StringLookup.get(32090), key.value)
        }
        if (value.defined) {
            // Here value.value is the string wrapped by the field named value.
            writer.writeString(StringLookup.get(32091), value.value)
        }
    }
}
