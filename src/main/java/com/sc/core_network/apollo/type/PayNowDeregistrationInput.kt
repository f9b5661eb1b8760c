/*
 * Builds the GraphQL input for deregistering a PayNow proxy and returns a marshaller that writes
 * each field name, fetched from StringLookup, with its value. The three required fields are always
 * written. Each Optional field is written only when its present flag is set, so the default
 * Optional(null, false) leaves it out of the payload.
 */
package com.sc.core_network.apollo.type

import apollo.input.GraphQLInput
import apollo.input.Optional
import apollo.reader.InputMarshaller
import crypto.StringLookup

data class PayNowDeregistrationInput(
  val proxyType: ProxyType,
  val proxyValue: String,
  val accountNumber: String,
  val registrationId: Optional<String?> = Optional(null, false),
  val displayName: Optional<String?> = Optional(null, false),
  val bankAccountName: Optional<String?> = Optional(null, false),
  val casHash: Optional<String?> = Optional(null, false),
  val encryptClientNonce: Optional<String?> = Optional(null, false),
) : GraphQLInput {
  override fun marshaller(): InputMarshaller = InputMarshaller { writer ->
    writer.writeString(StringLookup.get(44377), proxyType.rawValue)
    writer.writeString(StringLookup.get(44378), proxyValue)
    writer.writeString(StringLookup.get(44379), accountNumber)
    // This checks present rather than value, so Optional(null, true) still passes a null value to
    // the writer instead of being skipped.
    if (registrationId.present) {
      writer.writeString(StringLookup.get(44380), registrationId.value)
    }
    if (displayName.present) {
      writer.writeString(StringLookup.get(44381), displayName.value)
    }
    if (bankAccountName.present) {
      writer.writeString(StringLookup.get(44382), bankAccountName.value)
    }
    if (casHash.present) {
      writer.writeString(StringLookup.get(44383), casHash.value)
    }
    if (encryptClientNonce.present) {
      writer.writeString(StringLookup.get(44384), encryptClientNonce.value)
    }
  }
}
