/*
 * Carries home insurance parameters as GraphQL input made of three Optional strings. The
 * marshaller walks them in declaration order, skips any that are not defined, and names each
 * written field through StringLookup by number.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import graphql.GraphQLInput
import graphql.Optional
import apollo.reader.InputMarshaller

data class HomeInsuranceParamData(
    val provider: Optional<String> = Optional(null, false),
    val category: Optional<String> = Optional(null, false),
    val policyNumber: Optional<String> = Optional(null, false)
) : GraphQLInput {
    // Only fields that were explicitly set are written.
    override fun marshaller(): InputMarshaller = InputMarshaller { writer ->
        if (provider.defined) {
            // If none of the three fields is defined, the marshaller writes nothing at all.
            writer.writeString(StringLookup.get(30329), provider.value)
        }
        if (category.defined) {
            writer.writeString(StringLookup.get(30330), category.value)
        }
        if (policyNumber.defined) {
            writer.writeString(StringLookup.get(30331), policyNumber.value)
        }
    }
}
