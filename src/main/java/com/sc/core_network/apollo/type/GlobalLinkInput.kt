/*
 * Carries a global link request as GraphQL input with five required, non-null strings. Its
 * marshaller always writes all five in declaration order, each under a name fetched from
 * StringLookup by number.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class GlobalLinkInput(
    val id: String,
    val userName: String,
    val password: String,
    val securityNonce: String,
    val keyAlias: String
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString(StringLookup.get(35995), id)
        writer.writeString(StringLookup.get(35996), userName)
        writer.writeString(StringLookup.get(35997), password)
        writer.writeString(StringLookup.get(35998), securityNonce)
        writer.writeString(StringLookup.get(35999), keyAlias)
    }
}
