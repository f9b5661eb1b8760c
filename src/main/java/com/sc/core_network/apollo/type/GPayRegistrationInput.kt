/*
 * Carries a GPay registration request as GraphQL input whose five string fields are all Optional.
 * The marshaller checks each defined flag in declaration order and writes only those fields,
 * taking every field name from StringLookup by number.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import graphql.GraphQLInput
import graphql.Optional
import apollo.reader.InputMarshaller

data class GPayRegistrationInput(
    val registrationId: Optional<String> = Optional(null, false),
    val accountNumber: Optional<String> = Optional(null, false),
    val accountCurrency: Optional<String> = Optional(null, false),
    val gspAssociationId: Optional<String> = Optional(null, false),
    val requestId: Optional<String> = Optional(null, false)
) : GraphQLInput {
    // Only fields that were explicitly set are written.
    override fun marshaller(): InputMarshaller = InputMarshaller { writer ->
        if (registrationId.defined) {
            // A defined Optional that holds null is still written with that null value, which
            // differs from leaving the field out.
            writer.writeString(StringLookup.get(19848), registrationId.value)
        }
        if (accountNumber.defined) {
            writer.writeString(StringLookup.get(19849), accountNumber.value)
        }
        if (accountCurrency.defined) {
            writer.writeString(StringLookup.get(19850), accountCurrency.value)
        }
        if (gspAssociationId.defined) {
            writer.writeString(StringLookup.get(19851), gspAssociationId.value)
        }
        if (requestId.defined) {
            writer.writeString(StringLookup.get(19852), requestId.value)
        }
    }
}
