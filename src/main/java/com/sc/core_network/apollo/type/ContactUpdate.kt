package com.sc.core_network.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import crypto.StringLookup

/**
 * Each field defaults to Input.absent(), so a caller names only the parts of the contact it wants
 * to change, and unset parts never reach the request.
 */
data class ContactUpdate(
  val countryCode: Input<String> = Input.absent(),
  val countryCallingCode: Input<String> = Input.absent(),
  val isdContactCountryCode: Input<String> = Input.absent(),
  val areaCode: Input<String> = Input.absent(),
  val contact: Input<String> = Input.absent(),
  val contactTypeCode: Input<String> = Input.absent(),
  val reference: Input<String> = Input.absent()
) : InputType {
  /**
   * Fields are written in declaration order, each under a key fetched from StringLookup by a
   * numeric id; the ids run consecutively in that same order.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (countryCode.defined) {
      writer.writeString(StringLookup.get(23204), countryCode.value)
    }
    if (countryCallingCode.defined) {
      writer.writeString(StringLookup.get(23205), countryCallingCode.value)
    }
    if (isdContactCountryCode.defined) {
      writer.writeString(StringLookup.get(23206), isdContactCountryCode.value)
    }
    if (areaCode.defined) {
      writer.writeString(StringLookup.get(23207), areaCode.value)
    }
    if (contact.defined) {
      writer.writeString(StringLookup.get(23208), contact.value)
    }
    if (contactTypeCode.defined) {
      writer.writeString(StringLookup.get(23209), contactTypeCode.value)
    }
    if (reference.defined) {
      writer.writeString(StringLookup.get(23210), reference.value)
    }
  }
}
