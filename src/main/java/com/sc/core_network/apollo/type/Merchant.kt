/*
 * Builds a GraphQL input for merchant details whose four fields are all optional; the marshaller
 * writes each defined field, in order, under a key looked up from StringLookup by consecutive
 * indices.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import graphql.GraphQLInput
import graphql.Optional
import apollo.reader.InputMarshaller

data class Merchant(
    val merchantName: Optional<String?> = Optional(null, false),
    val merchantCity: Optional<String?> = Optional(null, false),
    val merchantCountry: Optional<String?> = Optional(null, false),
    val merchantId: Optional<String?> = Optional(null, false)
) : GraphQLInput {
    override fun marshaller(): InputMarshaller = InputMarshaller { writer ->
        if (merchantName.defined) {
            // A field marked defined with a null value still reaches the writer, unlike an unset
            // default, which is skipped.
            writer.writeString(StringLookup.get(33235), merchantName.value)
        }
        if (merchantCity.defined) {
            writer.writeString(StringLookup.get(33236), merchantCity.value)
        }
        if (merchantCountry.defined) {
            writer.writeString(StringLookup.get(33237), merchantCountry.value)
        }
        if (merchantId.defined) {
            writer.writeString(StringLookup.get(33238), merchantId.value)
        }
    }
}
