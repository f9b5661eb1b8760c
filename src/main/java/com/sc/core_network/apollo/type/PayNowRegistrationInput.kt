/*
 * Builds the GraphQL input for registering a PayNow proxy and returns a marshaller that writes it
 * field by field, using field names fetched from StringLookup. proxyType, proxyValue, displayName
 * and accountName are required and always written. Each Optional field is written only when marked
 * present, even when its value is null.
 */
package com.sc.core_network.apollo.type

import apollo.input.GraphQLInput
import apollo.input.Optional
import apollo.reader.InputMarshaller
import crypto.StringLookup

data class PayNowRegistrationInput(
  val proxyType: ProxyType,
  val proxyValue: String,
  val displayName: String,
  val accountNumber: Optional<String?> = Optional(null, false),
  val currency: Optional<String?> = Optional(null, false),
  val accountName: String,
  val productIndex: Optional<String?> = Optional(null, false),
  val bankAccountName: Optional<String?> = Optional(null, false),
  val casHash: Optional<String?> = Optional(null, false),
  val encryptClientNonce: Optional<String?> = Optional(null, false),
  val registrationId: Optional<String?> = Optional(null, false),
) : GraphQLInput {
  override fun marshaller(): InputMarshaller = InputMarshaller { writer ->
    writer.writeString(StringLookup.get(34601), proxyType.rawValue)
    writer.writeString(StringLookup.get(34602), proxyValue)
    writer.writeString(StringLookup.get(34603), displayName)
    if (accountNumber.present) {
      writer.writeString(StringLookup.get(34604), accountNumber.value)
    }
    if (currency.present) {
      writer.writeString(StringLookup.get(34605), currency.value)
    }
    // accountName is required but is declared after two defaulted Optionals, so a positional call
    // must also pass accountNumber and currency before it; named arguments avoid this.
    writer.writeString(StringLookup.get(34606), accountName)
    if (productIndex.present) {
      writer.writeString(StringLookup.get(34607), productIndex.value)
    }
    if (bankAccountName.present) {
      writer.writeString(StringLookup.get(34608), bankAccountName.value)
    }
    if (casHash.present) {
      writer.writeString(StringLookup.get(34609), casHash.value)
    }
    if (encryptClientNonce.present) {
      writer.writeString(StringLookup.get(34610), encryptClientNonce.value)
    }
    if (registrationId.present) {
      writer.writeString(StringLookup.get(34611), registrationId.value)
    }
  }
}
