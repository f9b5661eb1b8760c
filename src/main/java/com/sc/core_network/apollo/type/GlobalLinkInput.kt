/*
 * Carries a global link request as GraphQL input with five required, non-null strings. Its
 * marshaller always writes all five in declaration order, each under a name fetched from
 * StringLookup by number.
 */
package com.sc.core_network.apollo.type

import apollo.reader.InputMarshaller
import crypto.StringLookup
import graphql.GraphQLInput

data class GlobalLinkInput(
    val id: String,
    val userName: String,
    val password: String,
    val securityNonce: String,
    val keyAlias: String
) : GraphQLInput {
    override fun marshaller(): InputMarshaller = InputMarshaller { writer ->
        writer.writeString(StringLookup.get(35995), id)
        writer.writeString(StringLookup.get(35996), userName)
        writer.writeString(StringLookup.get(35997), password)
        writer.writeString(StringLookup.get(35998), securityNonce)
        writer.writeString(StringLookup.get(35999), keyAlias)
    }
}
