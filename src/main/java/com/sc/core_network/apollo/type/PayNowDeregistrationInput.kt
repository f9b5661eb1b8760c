/*
 * Builds the GraphQL input for deregistering a PayNow proxy and returns a marshaller that writes
 * each field name, fetched from StringLookup, with its value. The three required fields are always
 * written. Each Optional field is written only when its present flag is set, so the default
 * Optional(null, false) leaves it out of the payload.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class PayNowDeregistrationInput(
  val proxyType: ProxyType,
  val proxyValue: String,
  val accountNumber: String,
  val registrationId: Input<String?> = Input.absent(),
  val displayName: Input<String?> = Input.absent(),
  val bankAccountName: Input<String?> = Input.absent(),
  val casHash: Input<String?> = Input.absent(),
  val encryptClientNonce: Input<String?> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString(StringLookup.get(44377), proxyType.rawValue)
    writer.writeString(StringLookup.get(44378), proxyValue)
    writer.writeString(StringLookup.get(44379), accountNumber)
    // This checks present rather than value, so Optional(null, true) still passes a null value to
    // the writer instead of being skipped.
    if (registrationId.defined) {
      writer.writeString(StringLookup.get(44380), registrationId.value)
    }
    if (displayName.defined) {
      writer.writeString(StringLookup.get(44381), displayName.value)
    }
    if (bankAccountName.defined) {
      writer.writeString(StringLookup.get(44382), bankAccountName.value)
    }
    if (casHash.defined) {
      writer.writeString(StringLookup.get(44383), casHash.value)
    }
    if (encryptClientNonce.defined) {
      writer.writeString(StringLookup.get(44384), encryptClientNonce.value)
    }
  }
}
