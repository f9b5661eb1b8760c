/*
 * Holds the optional arguments of a GraphQL input object and writes them through an
 * InputMarshaller when a request is built. Each property is an Optional whose presence flag
 * decides whether it is sent. The anonymous marshaller checks those flags in declaration order and
 * emits string or boolean entries to the InputWriter, taking each key from StringLookup by a
 * numeric id.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Optional(null, false), which leaves its key out entirely. An Optional
 * that is present but holds null still passes the isPresent check below, so its key is written
 * with a null value.
 */
data class UpdateInAppProvisionStatusInput(
    val status: Input<String?> = Input.absent(),
    val reason: Input<String?> = Input.absent(),
    val appVersion: Input<String?> = Input.absent(),
    val phoneModel: Input<String?> = Input.absent(),
    val osVersion: Input<String?> = Input.absent(),
    val cardName: Input<String?> = Input.absent(),
    val productCode: Input<String?> = Input.absent(),
    val subProductCode: Input<String?> = Input.absent(),
    val cardNumber: Input<String?> = Input.absent(),
    val accountDescription: Input<String?> = Input.absent(),
    val deviceId: Input<String?> = Input.absent(),
    val cardType: Input<String?> = Input.absent(),
    val dpanSuffix: Input<String?> = Input.absent(),
    val dpanId: Input<String?> = Input.absent(),
    val requestOtp: Input<Boolean?> = Input.absent(),
    val refreshOtp: Input<Boolean?> = Input.absent()
) : InputType {
  /**
   * Each call returns a new marshaller that reads this instance's vals when marshal runs. Because
   * the properties are immutable, marshalling the same instance always writes the same entries.
   */
  override fun marshaller(): InputFieldMarshaller {
    return object : InputFieldMarshaller {

      // Only fields that were explicitly set are written.
      override fun marshal(writer: InputFieldWriter) {
        if (status.defined) {
          // The key ids run consecutively from 16393 to 16408, one per field, in the order the
          // fields are declared. Entries reach the writer in that same order.
          writer.writeString(StringLookup.lookup(16393), status.value)
        }
        if (reason.defined) {
          writer.writeString(StringLookup.lookup(16394), reason.value)
        }
        if (appVersion.defined) {
          writer.writeString(StringLookup.lookup(16395), appVersion.value)
        }
        if (phoneModel.defined) {
          writer.writeString(StringLookup.lookup(16396), phoneModel.value)
        }
        if (osVersion.defined) {
          writer.writeString(StringLookup.lookup(16397), osVersion.value)
        }
        if (cardName.defined) {
          writer.writeString(StringLookup.lookup(16398), cardName.value)
        }
        if (productCode.defined) {
          writer.writeString(StringLookup.lookup(16399), productCode.value)
        }
        if (subProductCode.defined) {
          writer.writeString(StringLookup.lookup(16400), subProductCode.value)
        }
        if (cardNumber.defined) {
          writer.writeString(StringLookup.lookup(16401), cardNumber.value)
        }
        if (accountDescription.defined) {
          writer.writeString(StringLookup.lookup(16402), accountDescription.value)
        }
        if (deviceId.defined) {
          writer.writeString(StringLookup.lookup(16403), deviceId.value)
        }
        if (cardType.defined) {
          writer.writeString(StringLookup.lookup(16404), cardType.value)
        }
        if (dpanSuffix.defined) {
          writer.writeString(StringLookup.lookup(16405), dpanSuffix.value)
        }
        if (dpanId.defined) {
          writer.writeString(StringLookup.lookup(16406), dpanId.value)
        }
        if (requestOtp.defined) {
          // Only the two Boolean fields go through writeBoolean; every other field is written with
          // writeString.
          writer.writeBoolean(StringLookup.lookup(16407), requestOtp.value)
        }
        if (refreshOtp.defined) {
          writer.writeBoolean(StringLookup.lookup(16408), refreshOtp.value)
        }
      }
    }
  }
}
