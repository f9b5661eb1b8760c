/*
 * Holds the optional arguments of a GraphQL input object and writes them through an
 * InputMarshaller when a request is built. Each property is an Optional whose presence flag
 * decides whether it is sent. The anonymous marshaller checks those flags in declaration order and
 * emits string or boolean entries to the InputWriter, taking each key from StringLookup by a
 * numeric id.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import o7.GraphQLInput
import o7.Optional
import apollo.reader.InputMarshaller
import apollo.reader.InputWriter

/**
 * Every property defaults to Optional(null, false), which leaves its key out entirely. An Optional
 * that is present but holds null still passes the isPresent check below, so its key is written
 * with a null value.
 */
data class UpdateInAppProvisionStatusInput(
    val status: Optional<String?> = Optional(null, false),
    val reason: Optional<String?> = Optional(null, false),
    val appVersion: Optional<String?> = Optional(null, false),
    val phoneModel: Optional<String?> = Optional(null, false),
    val osVersion: Optional<String?> = Optional(null, false),
    val cardName: Optional<String?> = Optional(null, false),
    val productCode: Optional<String?> = Optional(null, false),
    val subProductCode: Optional<String?> = Optional(null, false),
    val cardNumber: Optional<String?> = Optional(null, false),
    val accountDescription: Optional<String?> = Optional(null, false),
    val deviceId: Optional<String?> = Optional(null, false),
    val cardType: Optional<String?> = Optional(null, false),
    val dpanSuffix: Optional<String?> = Optional(null, false),
    val dpanId: Optional<String?> = Optional(null, false),
    val requestOtp: Optional<Boolean?> = Optional(null, false),
    val refreshOtp: Optional<Boolean?> = Optional(null, false)
) : GraphQLInput {
  /**
   * Each call returns a new marshaller that reads this instance's vals when marshal runs. Because
   * the properties are immutable, marshalling the same instance always writes the same entries.
   */
  override fun marshaller(): InputMarshaller {
    return object : InputMarshaller {

      // Only fields that were explicitly set are written.
      override fun marshal(writer: InputWriter) {
        if (status.isPresent) {
          // The key ids run consecutively from 16393 to 16408, one per field, in the order the
          // fields are declared. Entries reach the writer in that same order.
          writer.writeString(StringLookup.lookup(16393), status.value)
        }
        if (reason.isPresent) {
          writer.writeString(StringLookup.lookup(16394), reason.value)
        }
        if (appVersion.isPresent) {
          writer.writeString(StringLookup.lookup(16395), appVersion.value)
        }
        if (phoneModel.isPresent) {
          writer.writeString(StringLookup.lookup(16396), phoneModel.value)
        }
        if (osVersion.isPresent) {
          writer.writeString(StringLookup.lookup(16397), osVersion.value)
        }
        if (cardName.isPresent) {
          writer.writeString(StringLookup.lookup(16398), cardName.value)
        }
        if (productCode.isPresent) {
          writer.writeString(StringLookup.lookup(16399), productCode.value)
        }
        if (subProductCode.isPresent) {
          writer.writeString(StringLookup.lookup(16400), subProductCode.value)
        }
        if (cardNumber.isPresent) {
          writer.writeString(StringLookup.lookup(16401), cardNumber.value)
        }
        if (accountDescription.isPresent) {
          writer.writeString(StringLookup.lookup(16402), accountDescription.value)
        }
        if (deviceId.isPresent) {
          writer.writeString(StringLookup.lookup(16403), deviceId.value)
        }
        if (cardType.isPresent) {
          writer.writeString(StringLookup.lookup(16404), cardType.value)
        }
        if (dpanSuffix.isPresent) {
          writer.writeString(StringLookup.lookup(16405), dpanSuffix.value)
        }
        if (dpanId.isPresent) {
          writer.writeString(StringLookup.lookup(16406), dpanId.value)
        }
        if (requestOtp.isPresent) {
          // Only the two Boolean fields go through writeBoolean; every other field is written with
          // writeString.
          writer.writeBoolean(StringLookup.lookup(16407), requestOtp.value)
        }
        if (refreshOtp.isPresent) {
          writer.writeBoolean(StringLookup.lookup(16408), refreshOtp.value)
        }
      }
    }
  }
}
