/*
 * Carries the optional details of a payee's institution as a GraphQL input and serializes them
 * through an InputMarshaller. Each property defaults to Optional(null, false), so an unset field
 * stays distinct from one set to null. The marshaller checks isPresent field by field and writes
 * each present value under a key from StringLookup.decrypt.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import graphql.GraphQLInput
import graphql.Optional
import apollo.reader.InputMarshaller

/**
 * Every property has a default, so callers can pass named arguments for only the fields they have.
 * An instance with all seven fields unset writes nothing.
 */
data class TransferPayeeInstitutionInput(
    val institutionName: Optional<String> = Optional(null, false),
    val institutionType: Optional<String> = Optional(null, false),
    val institutionCode: Optional<String> = Optional(null, false),
    val institutionCodeType: Optional<String> = Optional(null, false),
    val institutionAddress: Optional<String> = Optional(null, false),
    val institutionAddress1: Optional<String> = Optional(null, false),
    val institutionCity: Optional<String> = Optional(null, false)
) : GraphQLInput  {
    // Only fields that were explicitly set are written.
    override fun marshaller(): InputMarshaller {
        return InputMarshaller  { writer->
            if(this.institutionName.isPresent) {
                // A field set to Optional(null, true) counts as present, so writeString receives a
                // null value instead of the field being skipped.
                writer.writeString(StringLookup.decrypt(47444), this.institutionName.value)
            }
            if(this.institutionType.isPresent) {
                writer.writeString(StringLookup.decrypt(47445), this.institutionType.value)
            }
            if(this.institutionCode.isPresent) {
                writer.writeString(StringLookup.decrypt(47446), this.institutionCode.value)
            }
            if(this.institutionCodeType.isPresent) {
                writer.writeString(StringLookup.decrypt(47447), this.institutionCodeType.value)
            }
            if(this.institutionAddress.isPresent) {
                writer.writeString(StringLookup.decrypt(47448), this.institutionAddress.value)
            }
            if(this.institutionAddress1.isPresent) {
                writer.writeString(StringLookup.decrypt(47449), this.institutionAddress1.value)
            }
            if(this.institutionCity.isPresent) {
                writer.writeString(StringLookup.decrypt(47450), this.institutionCity.value)
            }
        }
    }
}
