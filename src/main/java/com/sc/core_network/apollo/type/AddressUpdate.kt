/*
 * Carries a partial address update as a GraphQL input object: callers set only the properties they
 * want to change, and marshaller() writes each defined one as a string field whose name comes from
 * StringLookup by numeric id, in declaration order.
 */
package com.sc.core_network.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import strings.StringLookup

/**
 * All twelve properties default to Input.absent(), so AddressUpdate() built with no arguments
 * marshals to an empty object.
 */
data class AddressUpdate(
    val city: Input<String?> = Input.absent(),
    val cityOthers: Input<String?> = Input.absent(),
    val state: Input<String?> = Input.absent(),
    val country: Input<String?> = Input.absent(),
    val countryCodeValue: Input<String?> = Input.absent(),
    val postBoxNo: Input<String?> = Input.absent(),
    val postalCode: Input<String?> = Input.absent(),
    val addressLine1: Input<String?> = Input.absent(),
    val addressLine2: Input<String?> = Input.absent(),
    val addressLine3: Input<String?> = Input.absent(),
    val isMailingAddress: Input<String?> = Input.absent(),
    val addressType: Input<String?> = Input.absent(),
) : InputType {
    // Only fields that were explicitly set are written
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // A property built as Input.fromNullable(null) is defined with a null value, so it is
        // written as an explicit null, whereas an absent one is skipped entirely.
        if (city.defined) {
          writer.writeString(StringLookup.get(47091), city.value)
        }
        if (cityOthers.defined) {
          writer.writeString(StringLookup.get(47092), cityOthers.value)
        }
        if (state.defined) {
          writer.writeString(StringLookup.get(47093), state.value)
        }
        if (country.defined) {
          writer.writeString(StringLookup.get(47094), country.value)
        }
        if (countryCodeValue.defined) {
          writer.writeString(StringLookup.get(47095), countryCodeValue.value)
        }
        if (postBoxNo.defined) {
          writer.writeString(StringLookup.get(47096), postBoxNo.value)
        }
        if (postalCode.defined) {
          writer.writeString(StringLookup.get(47097), postalCode.value)
        }
        if (addressLine1.defined) {
          writer.writeString(StringLookup.get(47098), addressLine1.value)
        }
        if (addressLine2.defined) {
          writer.writeString(StringLookup.get(47099), addressLine2.value)
        }
        if (addressLine3.defined) {
          writer.writeString(StringLookup.get(47100), addressLine3.value)
        }
        if (isMailingAddress.defined) {
          // isMailingAddress is typed as a String input rather than a Boolean, so whatever text
          // the caller supplies is passed through unchanged.
          writer.writeString(StringLookup.get(47101), isMailingAddress.value)
        }
        if (addressType.defined) {
          // Each field is checked on its own, so the order of these checks affects only the order
          // of fields in the output, not which fields appear.
          writer.writeString(StringLookup.get(47102), addressType.value)
        }
      }
    }
}
