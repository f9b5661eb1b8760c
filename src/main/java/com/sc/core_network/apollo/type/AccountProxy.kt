/*
 * Describes an account proxy as a GraphQL input object that Apollo serializes through
 * marshaller(): each of the six optional properties is written by name only when its Input is
 * defined, so an absent property is left out of the request rather than sent as null.
 */
package com.sc.core_network.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import strings.StringLookup

data class AccountProxy(
    val proxyType: Input<ProxyType?> = Input.absent(),
    val proxyValue: Input<String?> = Input.absent(),
    val displayName: Input<String?> = Input.absent(),
    val casBic: Input<String?> = Input.absent(),
    val lookUpRef: Input<String?> = Input.absent(),
    val qrCode: Input<String?> = Input.absent(),
) : InputType {
    // Only fields that were explicitly set are written
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        if (proxyType.defined) {
          // The enum is sent as its rawValue string, and a proxyType defined with a null value
          // writes null through the safe call instead of failing.
          writer.writeString(StringLookup.get(31018), proxyType.value?.rawValue)
        }
        if (proxyValue.defined) {
          writer.writeString(StringLookup.get(31019), proxyValue.value)
        }
        if (displayName.defined) {
          writer.writeString(StringLookup.get(31020), displayName.value)
        }
        if (casBic.defined) {
          writer.writeString(StringLookup.get(31021), casBic.value)
        }
        if (lookUpRef.defined) {
          writer.writeString(StringLookup.get(31022), lookUpRef.value)
        }
        if (qrCode.defined) {
          writer.writeString(StringLookup.get(31023), qrCode.value)
        }
      }
    }
}
