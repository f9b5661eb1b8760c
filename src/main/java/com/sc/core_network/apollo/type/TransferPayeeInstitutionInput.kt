/*
 * Carries the optional details of a payee's institution as a GraphQL input and serializes them
 * through an InputMarshaller. Each property defaults to Optional(null, false), so an unset field
 * stays distinct from one set to null. The marshaller checks isPresent field by field and writes
 * each present value under a key from StringLookup.decrypt.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Every property has a default, so callers can pass named arguments for only the fields they have.
 * An instance with all seven fields unset writes nothing.
 */
data class TransferPayeeInstitutionInput(
    val institutionName: Input<String> = Input.absent(),
    val institutionType: Input<String> = Input.absent(),
    val institutionCode: Input<String> = Input.absent(),
    val institutionCodeType: Input<String> = Input.absent(),
    val institutionAddress: Input<String> = Input.absent(),
    val institutionAddress1: Input<String> = Input.absent(),
    val institutionCity: Input<String> = Input.absent()
) : InputType  {
    // Only fields that were explicitly set are written.
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller  { writer->
            if(this.institutionName.defined) {
                // A field set to Optional(null, true) counts as present, so writeString receives a
                // null value instead of the field being skipped.
                writer.writeString(StringLookup.decrypt(47444), this.institutionName.value)
            }
            if(this.institutionType.defined) {
                writer.writeString(StringLookup.decrypt(47445), this.institutionType.value)
            }
            if(this.institutionCode.defined) {
                writer.writeString(StringLookup.decrypt(47446), this.institutionCode.value)
            }
            if(this.institutionCodeType.defined) {
                writer.writeString(StringLookup.decrypt(47447), this.institutionCodeType.value)
            }
            if(this.institutionAddress.defined) {
                writer.writeString(StringLookup.decrypt(47448), this.institutionAddress.value)
            }
            if(this.institutionAddress1.defined) {
                writer.writeString(StringLookup.decrypt(47449), this.institutionAddress1.value)
            }
            if(this.institutionCity.defined) {
                writer.writeString(StringLookup.decrypt(47450), this.institutionCity.value)
            }
        }
    }
}
