/*
 * Carries four wrapped string fields for a card PIN change and writes them through marshaller.
 * PinCreateAndResetInput nests it by passing this marshaller to its own writer.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class PinChangeInfoInput(
    val encCardPin: Input<String?> = Input.absent(),
    val encCardInfo: Input<String?> = Input.absent(),
    val cardType: Input<String?> = Input.absent(),
    val cardActivationFlag: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Each field is written only when its b flag is true. Its a value then goes to writer.h even
      // when that value is null, so a null is still sent under the key.
      if (encCardPin.defined) {
        val __encCardPin = encCardPin.value
        writer.writeString(StringLookup.get(15917), __encCardPin)
      }
      if (encCardInfo.defined) {
        val __encCardInfo = encCardInfo.value
        writer.writeString(StringLookup.get(15918), __encCardInfo)
      }
      if (cardType.defined) {
        val __cardType = cardType.value
        writer.writeString(StringLookup.get(15919), __cardType)
      }
      if (cardActivationFlag.defined) {
        val __cardActivationFlag = cardActivationFlag.value
        writer.writeString(StringLookup.get(15920), __cardActivationFlag)
      }
    }
  }
}
