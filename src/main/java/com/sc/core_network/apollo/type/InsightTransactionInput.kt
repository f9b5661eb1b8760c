/*
 * Holds an insight transaction query as GraphQL input with one Optional field and two required
 * ones. The marshaller writes accounts first when it is defined, then always writes month and
 * category, naming each through StringLookup by number.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import graphql.GraphQLInput
import graphql.Optional
import apollo.reader.InputMarshaller

data class InsightTransactionInput(
    val accounts: Optional<String> = Optional(null, false),
    val month: String,
    val category: String
) : GraphQLInput {
    // The optional accounts field is only written when it was explicitly set.
    override fun marshaller(): InputMarshaller = InputMarshaller { writer ->
        if (accounts.defined) {
            writer.writeString(StringLookup.get(21829), accounts.value)
        }
        writer.writeString(StringLookup.get(21830), month)
        writer.writeString(StringLookup.get(21831), category)
    }
}
