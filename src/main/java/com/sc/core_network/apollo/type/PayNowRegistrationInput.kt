/*
 * Builds the GraphQL input for registering a PayNow proxy and returns a marshaller that writes it
 * field by field, using field names fetched from StringLookup. proxyType, proxyValue, displayName
 * and accountName are required and always written. Each Optional field is written only when marked
 * present, even when its value is null.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class PayNowRegistrationInput(
  val proxyType: ProxyType,
  val proxyValue: String,
  val displayName: String,
  val accountNumber: Input<String?> = Input.absent(),
  val currency: Input<String?> = Input.absent(),
  val accountName: String,
  val productIndex: Input<String?> = Input.absent(),
  val bankAccountName: Input<String?> = Input.absent(),
  val casHash: Input<String?> = Input.absent(),
  val encryptClientNonce: Input<String?> = Input.absent(),
  val registrationId: Input<String?> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString(StringLookup.get(34601), proxyType.rawValue)
    writer.writeString(StringLookup.get(34602), proxyValue)
    writer.writeString(StringLookup.get(34603), displayName)
    if (accountNumber.defined) {
      writer.writeString(StringLookup.get(34604), accountNumber.value)
    }
    if (currency.defined) {
      writer.writeString(StringLookup.get(34605), currency.value)
    }
    // accountName is required but is declared after two defaulted Optionals, so a positional call
    // must also pass accountNumber and currency before it; named arguments avoid this.
    writer.writeString(StringLookup.get(34606), accountName)
    if (productIndex.defined) {
      writer.writeString(StringLookup.get(34607), productIndex.value)
    }
    if (bankAccountName.defined) {
      writer.writeString(StringLookup.get(34608), bankAccountName.value)
    }
    if (casHash.defined) {
      writer.writeString(StringLookup.get(34609), casHash.value)
    }
    if (encryptClientNonce.defined) {
      writer.writeString(StringLookup.get(34610), encryptClientNonce.value)
    }
    if (registrationId.defined) {
      writer.writeString(StringLookup.get(34611), registrationId.value)
    }
  }
}
